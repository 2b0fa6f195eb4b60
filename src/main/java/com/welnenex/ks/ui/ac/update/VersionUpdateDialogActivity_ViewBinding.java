/*
 * Binds five text views of VersionUpdateDialogActivity (title, version, notes and the two buttons)
 * to the layout views with those ids, each required and checked to be a TextView, and unbind
 * clears them. The activity's fields must keep these names and types for the binding to compile.
 */
package com.welnenex.ks.ui.ac.update;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class VersionUpdateDialogActivity_ViewBinding implements Unbinder {
  private VersionUpdateDialogActivity target;

  public VersionUpdateDialogActivity_ViewBinding(VersionUpdateDialogActivity target, View source) {
    // The target is kept so unbind can clear the same activity's fields.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvRenewInfo = Utils.findRequiredViewAsType(source, R.id.tv_renew_info, "field 'tvRenewInfo'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    VersionUpdateDialogActivity target = this.target;
    // Unbinding twice throws, since the target was dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released together with the layout.
    target.tvTitle = null;
    target.tvVersionName = null;
    target.tvRenewInfo = null;
    target.btnCancel = null;
    target.btnUpdate = null;
  }
}
