/*
 * Binds the nine views of AddressSelectActivity into its fields and clears them again on unbind.
 * It attaches no click listeners, because the activity sets its own in initViews2.
 */
package com.welnenex.ks.ui.ac.product.address;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class AddressSelectActivity_ViewBinding implements Unbinder {
  private AddressSelectActivity target;

  public AddressSelectActivity_ViewBinding(AddressSelectActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the id is missing or the view is not of the
    // given class, so the layout must provide all nine.
    target.checkboxAddress = Utils.findRequiredViewAsType(source, R.id.checkbox_address, "field 'checkboxAddress'", CheckBox.class);
    target.checkboxZiti = Utils.findRequiredViewAsType(source, R.id.checkbox_ziti, "field 'checkboxZiti'", CheckBox.class);
    target.tvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tv_consignee_name, "field 'tvConsigneeName'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvConsigneeMobileNum = Utils.findRequiredViewAsType(source, R.id.tv_consignee_mobile_num, "field 'tvConsigneeMobileNum'", TextView.class);
    target.tvReceivingAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiving_address, "field 'tvReceivingAddress'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'addressEdit'", RelativeLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  public void unbind() {
    AddressSelectActivity target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.checkboxAddress = null;
    target.checkboxZiti = null;
    target.tvConsigneeName = null;
    target.tvConsignee = null;
    target.tvConsigneeMobileNum = null;
    target.tvReceivingAddress = null;
    target.tvHint = null;
    target.addressEdit = null;
    target.submit = null;
  }
}
