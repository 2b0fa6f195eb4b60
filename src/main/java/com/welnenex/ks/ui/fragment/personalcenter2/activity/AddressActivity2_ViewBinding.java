/*
 * Binds AddressActivity2's recyclerView and root fields to views found in the given layout and
 * clears them again on unbind.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class AddressActivity2_ViewBinding implements Unbinder {
  private AddressActivity2 target;

  public AddressActivity2_ViewBinding(AddressActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a broken
    // layout shows up at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddressActivity2 target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.root = null;
  }
}
