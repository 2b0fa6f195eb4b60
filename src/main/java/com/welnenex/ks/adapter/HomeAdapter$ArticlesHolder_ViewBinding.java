/*
 * Binds the nine views of a three-item article row to the fields of HomeAdapter.ArticlesHolder,
 * and clears them again. The constructor looks up each view by id inside the inflated row and
 * stores it on the holder. unbind nulls the same fields so the holder no longer holds the row's
 * views, and it works only once.
 */
package com.welnenex.ks.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class HomeAdapter$ArticlesHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as cleared.
   */
  private HomeAdapter.ArticlesHolder target;

  public HomeAdapter$ArticlesHolder_ViewBinding(HomeAdapter.ArticlesHolder target, View source) {
    this.target = target;

    // A required lookup: if the row layout lacks this id or the view has another type, ButterKnife
    // fails here with an exception naming the field.
    target.itemBtn1 = Utils.findRequiredViewAsType(source, R.id.item_btn1, "field 'itemBtn1'", LinearLayout.class);
    target.itemBtn2 = Utils.findRequiredViewAsType(source, R.id.item_btn2, "field 'itemBtn2'", LinearLayout.class);
    target.itemBtn3 = Utils.findRequiredViewAsType(source, R.id.item_btn3, "field 'itemBtn3'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.ArticlesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBtn1 = null;
    target.itemBtn2 = null;
    target.itemBtn3 = null;
    target.iv1 = null;
    target.tv1 = null;
    target.iv2 = null;
    target.tv2 = null;
    target.iv3 = null;
    target.tv3 = null;
  }
}
