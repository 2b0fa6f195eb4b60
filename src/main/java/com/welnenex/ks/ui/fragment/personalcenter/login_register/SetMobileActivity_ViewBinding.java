/*
 * Butter Knife view binding for SetMobileActivity. The constructor finds the two input fields and
 * the two buttons under the given root and stores them in the activity's fields. Both buttons get
 * a debouncing listener that calls the activity's onViewClicked. The unbind method clears the
 * fields, detaches the listeners and may run only once.
 */
package com.welnenex.ks.ui.fragment.personalcenter.login_register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class SetMobileActivity_ViewBinding implements Unbinder {
  private SetMobileActivity target;

  /**
   * The two buttons are kept here so unbind can remove their listeners.
   */
  private View sendCodeView;
  private View submitView;

  public SetMobileActivity_ViewBinding(final SetMobileActivity target, View source) {
    this.target = target;

    target.etMoblie = Utils.findRequiredViewAsType(source, R.id.et_moblie, "field 'etMoblie'", EditText.class);
    View view;
    // The send-code button is found, cast, stored and given its listener; a missing or wrong-typed
    // view throws, and the message names the field.
    view = Utils.findRequiredView(source, R.id.btn_sendcode, "field 'btnSendcode' and method 'onViewClicked'");
    target.btnSendcode = Utils.castView(view, R.id.btn_sendcode, "field 'btnSendcode'", Button.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCheckcode = Utils.findRequiredViewAsType(source, R.id.et_checkcode, "field 'etCheckcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetMobileActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoblie = null;
    target.btnSendcode = null;
    target.etCheckcode = null;
    target.btnSubmit = null;

    // Listeners are removed before the references are dropped, so the buttons keep no link back to
    // the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
