/*
 * Fills the five ArticleHolder fields from the row view when constructed and sets them back to
 * null on unbind, which throws if called a second time.
 */
package com.welnenex.ks.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class ArticleHolder_ViewBinding implements Unbinder {
  private ArticleHolder target;

  public ArticleHolder_ViewBinding(ArticleHolder target, View source) {
    this.target = target;

    // Every lookup is required and typed, so a layout without one of these ids, or with a
    // different view type, fails here with the field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'tvTitle'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as spent.
    this.target = null;

    target.tvTitle = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.tvTime = null;
  }
}
