/*
 * Binds the fragment's RecyclerView field from its inflated layout and clears it on unbind.
 */
package com.welnenex.ks.ui.ac.nearby.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.welnenex.ks.R;

public class MerchantDetailFragment_ViewBinding implements Unbinder {
  private MerchantDetailFragment target;

  /**
   * Throws if the layout has no recyclerView id or that id is not a RecyclerView.
   */
  public MerchantDetailFragment_ViewBinding(MerchantDetailFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
        RecyclerView.class);
  }

  /**
   * A second unbind finds target null and throws, so bindings are cleared exactly once.
   */
  @Override public void unbind() {
    MerchantDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
