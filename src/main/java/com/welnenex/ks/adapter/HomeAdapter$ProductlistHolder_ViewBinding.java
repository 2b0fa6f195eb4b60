/*
 * Wires the product-row views (divider, icon, title, description and both prices) into
 * HomeAdapter.ProductlistHolder, and unbind releases them. All lookups happen once, in the
 * constructor; unbind drops the holder reference first, so a second call throws.
 */
package com.welnenex.ks.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class HomeAdapter$ProductlistHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ProductlistHolder target;

  public HomeAdapter$ProductlistHolder_ViewBinding(HomeAdapter.ProductlistHolder target,
      View source) {
    this.target = target;

    // The divider is stored as a plain View, so no type check is made on it, unlike the typed
    // lookups that follow.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'tvTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.product_describe, "field 'tvDescribe'", TextView.class);
    target.tvPresentprice = Utils.findRequiredViewAsType(source, R.id.product_present_price, "field 'tvPresentprice'", TextView.class);
    // This is the view that the adapter strikes through when it binds a product row.
    target.tvOriginalprice = Utils.findRequiredViewAsType(source, R.id.product_original_price, "field 'tvOriginalprice'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.ProductlistHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvDescribe = null;
    target.tvPresentprice = null;
    target.tvOriginalprice = null;
  }
}
