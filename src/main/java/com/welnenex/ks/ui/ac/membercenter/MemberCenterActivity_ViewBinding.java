/*
 * Connects MemberCenterActivity's one annotated field to the layout view with id ZoomScrollView
 * and clears it again on unbind.
 */
package com.welnenex.ks.ui.ac.membercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;
import com.welnenex.ks.view.pullzoom.PullToZoomScrollViewEx;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  public MemberCenterActivity_ViewBinding(MemberCenterActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a PullToZoomScrollViewEx.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.ZoomScrollView, "field 'mScrollView'", PullToZoomScrollViewEx.class);
  }

  @Override
  public void unbind() {
    MemberCenterActivity target = this.target;
    // A second unbind call fails, since the first one drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
  }
}
