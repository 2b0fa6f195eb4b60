/*
 * Binds LoginFragment to its layout in ButterKnife's generated form. The constructor looks up each
 * required view by id, stores five of them in the fragment's fields, and sends the clicks of seven
 * views to onViewClicked through DebouncingOnClickListener. Each clickable view is also kept in a
 * field here so that unbind can remove its listener. unbind then clears the fragment's fields and
 * these references, and a second call throws IllegalStateException.
 */
package com.welnenex.ks.ui.fragment.personalcenter.login_register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View forkMoblieView;
  private View forkPwView;
  private View eyeView;
  private View loginView;
  private View forgetPwView;
  private View weixinView;
  private View qqView;

  /**
   * The required-view lookups throw when an id is missing from the layout or has a different type,
   * so every id listed here must exist in fragment_login.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;
    View view;
    // etMoblie and etPw are bound as fields only and get no click listener.
    target.etMoblie = Utils.findRequiredViewAsType(source, R.id.et_moblie, "field 'etMoblie'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fork_moblie, "field 'forkMoblie' and method 'onViewClicked'");
    target.forkMoblie = Utils.castView(view, R.id.fork_moblie, "field 'forkMoblie'", ImageView.class);
    forkMoblieView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fork_pw, "field 'forkPw' and method 'onViewClicked'");
    target.forkPw = Utils.castView(view, R.id.fork_pw, "field 'forkPw'", ImageView.class);
    forkPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    eyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_login, bt_forget_pw, iv_weixin and iv_qq have no field on the fragment. Their references
    // here exist only so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_forget_pw, "method 'onViewClicked'");
    forgetPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "method 'onViewClicked'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // target also serves as the bound flag: it is null after the first unbind, which makes a
    // second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoblie = null;
    target.forkMoblie = null;
    target.etPw = null;
    target.forkPw = null;
    target.ivEye = null;

    // Removing the listeners means the views no longer hold a reference to the fragment through
    // this binding.
    forkMoblieView.setOnClickListener(null);
    forkMoblieView = null;
    forkPwView.setOnClickListener(null);
    forkPwView = null;
    eyeView.setOnClickListener(null);
    eyeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPwView.setOnClickListener(null);
    forgetPwView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
