/*
 * Finds the divider, section title and "show all" text of a section header row, and stores them on
 * HomeAdapter.TitleHolder. unbind nulls all three and rejects a repeat call. The show-all view
 * must be a TextView, since the adapter sets its tag and click listener.
 */
package com.welnenex.ks.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class HomeAdapter$TitleHolder_ViewBinding implements Unbinder {
  private HomeAdapter.TitleHolder target;

  public HomeAdapter$TitleHolder_ViewBinding(HomeAdapter.TitleHolder target, View source) {
    this.target = target;

    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'tvTitle'", TextView.class);
    target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_showAll, "field 'tvShowAll'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.tvTitle = null;
    target.tvShowAll = null;
  }
}
