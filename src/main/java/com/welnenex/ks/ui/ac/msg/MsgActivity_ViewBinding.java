/*
 * Connects MsgActivity's three annotated fields to the layout views with ids root, rvMsg and
 * srlRefresh, and clears them on unbind.
 */
package com.welnenex.ks.ui.ac.msg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, so all three fields are
    // non-null once construction returns.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rvMsg, "field 'rvMsg'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgActivity target = this.target;
    // Unbinding twice fails because the first call drops the target reference; the fields are then
    // nulled so the activity stops holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.rvMsg = null;
    target.srlRefresh = null;
  }
}
