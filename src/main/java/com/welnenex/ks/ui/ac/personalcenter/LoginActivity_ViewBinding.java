/*
 * Connects `LoginActivity` to its layout. It stores ten view fields and attaches debounced
 * listeners to six views, all of which call the same `onViewClicked(View)`, where the activity
 * switches on the view id. `unbind` nulls the fields, detaches all six listeners and throws if
 * called twice.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * There is one reference per clickable view so that `unbind` can detach each listener. For the
   * login, forgot-password and register buttons, these are the only references, because the
   * activity has no fields for them.
   */
  private View forkMoblieView;

  private View forkPwView;

  private View ivEyeView;

  private View btnLoginView;

  private View btForgetPwView;

  private View btnRegisterView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are looked up once and then cast. The
    // description string is what the error names if the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.fork_moblie, "field 'forkMoblie' and method 'onViewClicked'");
    target.forkMoblie = Utils.castView(view, R.id.fork_moblie, "field 'forkMoblie'", ImageView.class);
    forkMoblieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so that the activity's switch can tell which of the
        // six ids was tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fork_pw, "field 'forkPw' and method 'onViewClicked'");
    target.forkPw = Utils.castView(view, R.id.fork_pw, "field 'forkPw'", ImageView.class);
    forkPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only need a field are looked up and cast in a single step.
    target.etMoblie = Utils.findRequiredViewAsType(source, R.id.et_moblie, "field 'etMoblie'", EditText.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    // `line` is stored as a plain `View`, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The login button is only a click target. Its view is kept here and is never assigned to an
    // activity field.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_forget_pw, "method 'onViewClicked'");
    btForgetPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing `this.target` first turns a repeated `unbind` into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the activity's hold on every bound view.
    target.forkMoblie = null;
    target.forkPw = null;
    target.etMoblie = null;
    target.etPw = null;
    target.mToolbar = null;
    target.ivEye = null;
    target.title = null;
    target.back = null;
    target.right = null;
    target.line = null;

    // Each anonymous listener captured the activity, so detaching them stops the views from
    // keeping it reachable.
    forkMoblieView.setOnClickListener(null);
    forkMoblieView = null;
    forkPwView.setOnClickListener(null);
    forkPwView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btForgetPwView.setOnClickListener(null);
    btForgetPwView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
