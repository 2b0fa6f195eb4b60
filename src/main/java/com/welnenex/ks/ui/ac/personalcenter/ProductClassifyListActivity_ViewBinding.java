/*
 * Looks up the two lists in ProductClassifyListActivity's layout, a plain RecyclerView and an
 * XRecyclerView, and stores them on the activity. unbind clears both fields and throws if the
 * binding was already cleared. A lookup fails with an exception naming the field when an id is
 * missing or has another type.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnenex.ks.R;

public class ProductClassifyListActivity_ViewBinding implements Unbinder {
  private ProductClassifyListActivity target;

  public ProductClassifyListActivity_ViewBinding(ProductClassifyListActivity target, View source) {
    this.target = target;

    target.classifyXrecy = Utils.findRequiredViewAsType(source, R.id.classify_xrecy, "field 'classifyXrecy'", RecyclerView.class);
    target.productXrecy = Utils.findRequiredViewAsType(source, R.id.product_xrecy, "field 'productXrecy'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductClassifyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyXrecy = null;
    target.productXrecy = null;
  }
}
