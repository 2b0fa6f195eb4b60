/*
 * Binds the cart fragment's view fields to views in an inflated layout, and clears them again on
 * unbind. The constructor looks up every field by resource id in the given root view and assigns
 * it directly into the fragment. Because of this, the fragment's fields can't be private. unbind()
 * reverses that assignment field by field and may run only once per binding.
 */
package com.welnenex.ks.ui.fragment.shoppingcar;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class ShopCartFragment_ViewBinding implements Unbinder {
  private ShopCartFragment target;

  /**
   * Each lookup goes through findRequiredViewAsType, which throws if the id is missing from source
   * or the view is not of the expected class. The quoted field name is used in that error message,
   * so a layout change is reported against the field it breaks.
   */
  public ShopCartFragment_ViewBinding(ShopCartFragment target, View source) {
    this.target = target;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.itemEdit = Utils.findRequiredViewAsType(source, R.id.item_edit, "field 'itemEdit'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageButton.class);
    target.itemSettlement =
        Utils.findRequiredViewAsType(source, R.id.item_settlement, "field 'itemSettlement'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", SwipeRefreshLayout.class);
  }

  @Override public void unbind() {
    ShopCartFragment target = this.target;
    // A second unbind() call finds target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference before touching the fields, so the fragment isn't held by
    // this object after unbinding.
    this.target = null;

    // Nulling every field stops the fragment from keeping the old view tree alive after its views
    // are destroyed.
    target.mToolbar = null;
    target.back = null;
    target.mRecyclerView = null;
    target.itemEdit = null;
    target.tvTotalMoney = null;
    target.btnSubmit = null;
    target.checkbox = null;
    target.itemSettlement = null;
    target.root = null;
    target.content = null;
  }
}
