/*
 * Connects `IdCardShowActivity` to its layout by looking up and casting its five display views.
 * `unbind` nulls them and throws if called a second time.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class IdCardShowActivity_ViewBinding implements Unbinder {
  private IdCardShowActivity target;

  /**
   * This screen has no click handlers, so the constructor only assigns fields and keeps no extra
   * view references for `unbind`.
   */
  public IdCardShowActivity_ViewBinding(IdCardShowActivity target, View source) {
    this.target = target;

    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.ivHeadIconFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_icon_frame, "field 'ivHeadIconFrame'", ImageView.class);
  }

  @Override
  public void unbind() {
    IdCardShowActivity target = this.target;
    // Clearing `this.target` here makes any repeated `unbind` call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on the inflated views.
    target.headIcon = null;
    target.tvName = null;
    target.tvIdcard = null;
    target.ivHeadIcon = null;
    target.ivHeadIconFrame = null;
  }
}
