package com.welnenex.ks.ui.ac.product.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.welnenex.ks.R;

/**
 * Connects the address edit screen's views to the activity's fields, and sends clicks on the
 * address selector and submit button to onViewClicked.
 */
public class EditAddressActivity_ViewBinding implements Unbinder {

  private EditAddressActivity target;

  /**
   * Both click views are kept so unbinding can remove their listeners.
   */
  private View submitView;

  private View addressSelectView;

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvDistrictDescribe = b_2.a(source, R.id.tv_district_describe, "field 'tvDistrictDescribe'", TextView.class);
    target.tvAddressDetail = b_2.a(source, R.id.tv_address_detail, "field 'tvAddressDetail'", EditText.class);
    target.tvContactsName = b_2.a(source, R.id.tv_contacts_name, "field 'tvContactsName'", EditText.class);
    target.tvContactsMobile = b_2.a(source, R.id.tv_contacts_mobile, "field 'tvContactsMobile'", EditText.class);
    view = b_2.a(source, R.id.item_address_select, "method 'onViewClicked'");
    addressSelectView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = b_2.a(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void a() {
    // Calling this a second time throws, so each binding can be unbound only once.
    EditAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else so a repeated call hits the check above.
    this.target = null;

    target.tvDistrictDescribe = null;
    target.tvAddressDetail = null;
    target.tvContactsName = null;
    target.tvContactsMobile = null;

    // Removing the listeners drops their references to the activity, which lets it be released
    // after unbinding.
    addressSelectView.setOnClickListener(null);
    addressSelectView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
