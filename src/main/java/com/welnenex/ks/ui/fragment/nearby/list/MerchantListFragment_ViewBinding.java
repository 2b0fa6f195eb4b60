/*
 * Points MerchantListFragment's mXRecyclerView at the view with id XRecyclerView inside source,
 * and fails if that view is absent. unbind sets the field back to null, and a second unbind throws
 * because target is already cleared.
 */
package com.welnenex.ks.ui.fragment.nearby.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnenex.ks.R;

public class MerchantListFragment_ViewBinding implements Unbinder {
  private MerchantListFragment target;

  public MerchantListFragment_ViewBinding(MerchantListFragment target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.XRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MerchantListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;
  }
}
