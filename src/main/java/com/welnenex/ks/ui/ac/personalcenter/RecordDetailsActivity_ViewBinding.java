/*
 * Binds RecordDetailsActivity's RecyclerView and root LinearLayout fields from the inflated layout
 * and clears them in unbind, which throws if called a second time. Both lookups throw when their
 * id is absent, and the activity passes these two views to initStatusLayout.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class RecordDetailsActivity_ViewBinding implements Unbinder {
  private RecordDetailsActivity target;

  public RecordDetailsActivity_ViewBinding(RecordDetailsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecordDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.root = null;
  }
}
