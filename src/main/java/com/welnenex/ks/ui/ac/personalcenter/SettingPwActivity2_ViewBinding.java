/*
 * Generated view binding for SettingPwActivity2. The constructor looks up each required view by
 * id, casts it into the activity's matching field, and gives both eye icons and the submit button
 * a debounced listener that forwards to onViewClicked. It keeps those three views so unbind can
 * detach their listeners and null every field, which lets the activity's views be released.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class SettingPwActivity2_ViewBinding implements Unbinder {
  private SettingPwActivity2 target;

  private View viewIvEye1;

  private View viewIvEye2;

  private View viewBtnSubmit;

  public SettingPwActivity2_ViewBinding(final SettingPwActivity2 target, View source) {
    this.target = target;

    View view;
    target.etPw1 = Utils.findRequiredViewAsType(source, R.id.et_pw1, "field 'etPw1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye1, "field 'ivEye1' and method 'onViewClicked'");
    target.ivEye1 = Utils.castView(view, R.id.iv_eye1, "field 'ivEye1'", ImageView.class);
    viewIvEye1 = view;
    // DebouncingOnClickListener drops extra clicks that come in quick succession, so one tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPw2 = Utils.findRequiredViewAsType(source, R.id.et_pw2, "field 'etPw2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye2, "field 'ivEye2' and method 'onViewClicked'");
    target.ivEye2 = Utils.castView(view, R.id.iv_eye2, "field 'ivEye2'", ImageView.class);
    viewIvEye2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingPwActivity2 target = this.target;
    // target is cleared first, so a second unbind call throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPw1 = null;
    target.ivEye1 = null;
    target.etPw2 = null;
    target.ivEye2 = null;
    target.btnSubmit = null;

    viewIvEye1.setOnClickListener(null);
    viewIvEye1 = null;
    viewIvEye2.setOnClickListener(null);
    viewIvEye2 = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
