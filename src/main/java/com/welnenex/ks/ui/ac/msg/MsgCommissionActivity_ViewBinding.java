/*
 * Connects MsgCommissionActivity's four annotated views to the inflated layout by id, and unbind
 * sets each of them back to null.
 */
package com.welnenex.ks.ui.ac.msg;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class MsgCommissionActivity_ViewBinding implements Unbinder {
  private MsgCommissionActivity target;

  /**
   * Each lookup throws if the id is missing or has the wrong view type, so the layout must contain
   * rl_item3 even when it will be hidden.
   */
  public MsgCommissionActivity_ViewBinding(MsgCommissionActivity target, View source) {
    this.target = target;

    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'tvRight1'", TextView.class);
    target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.tv_right2, "field 'tvRight2'", TextView.class);
    target.tvRight3 = Utils.findRequiredViewAsType(source, R.id.tv_right3, "field 'tvRight3'", TextView.class);
    target.rlItem3 = Utils.findRequiredViewAsType(source, R.id.rl_item3, "field 'rlItem3'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MsgCommissionActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight1 = null;
    target.tvRight2 = null;
    target.tvRight3 = null;
    target.rlItem3 = null;
  }
}
