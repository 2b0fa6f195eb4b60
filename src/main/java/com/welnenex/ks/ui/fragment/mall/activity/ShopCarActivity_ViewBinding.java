/*
 * Fills ShopCarActivity's two view fields from the inflated layout and clears them again. The
 * constructor looks up each view by id in source and casts it, and a missing view fails there.
 * unbind sets the fields to null so the activity no longer holds the views.
 */
package com.welnenex.ks.ui.fragment.mall.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  public ShopCarActivity_ViewBinding(ShopCarActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopCarActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.root = null;
  }
}
