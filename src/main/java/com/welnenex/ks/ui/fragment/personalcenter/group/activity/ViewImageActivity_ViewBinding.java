/*
 * Connects ViewImageActivity's toolbar and pager fields to the inflated layout and nulls them
 * again on unbind.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class ViewImageActivity_ViewBinding implements Unbinder {
  private ViewImageActivity target;

  public ViewImageActivity_ViewBinding(ViewImageActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The divider is bound as a plain View, so no type cast or check is done.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ViewImageActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.line = null;
    target.toolbar = null;
    target.viewpage = null;
  }
}
