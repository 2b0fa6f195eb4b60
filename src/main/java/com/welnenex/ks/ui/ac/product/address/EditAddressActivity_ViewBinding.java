/*
 * Binds the address-editing screen's views into its fields and routes two clicks to one handler.
 * The constructor looks up each required view by id, assigns it to the target's field, and keeps
 * the clickable views so unbind can detach them later. unbind releases the target, its fields and
 * both listeners, and may run only once per binding.
 */
package com.welnenex.ks.ui.ac.product.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class EditAddressActivity_ViewBinding implements Unbinder {

  private EditAddressActivity target;

  private View submitView;

  private View addressSelectView;

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvDistrictDescribe = Utils.findRequiredViewAsType(source, R.id.tv_district_describe, "field 'tvDistrictDescribe'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", EditText.class);
    target.tvContactsName = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name, "field 'tvContactsName'", EditText.class);
    target.tvContactsMobile = Utils.findRequiredViewAsType(source, R.id.tv_contacts_mobile, "field 'tvContactsMobile'", EditText.class);
    // The address row and the submit button both call onViewClicked, so that method must tell them
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.item_address_select, "method 'onViewClicked'");
    addressSelectView = view;
    // The debouncing listener drops clicks that come in too fast, so a quick double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDistrictDescribe = null;
    target.tvAddressDetail = null;
    target.tvContactsName = null;
    target.tvContactsMobile = null;

    // Listeners are removed so the views no longer hold the anonymous classes that capture the
    // target.
    addressSelectView.setOnClickListener(null);
    addressSelectView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
