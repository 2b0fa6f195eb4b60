/*
 * Butter Knife view binding for RegisterFragment. The constructor finds each required view under
 * the root and stores it in the fragment's fields. The seven clickable views also get a debouncing
 * listener, and every one of them calls the same onViewClicked, which branches on the view id. The
 * unbind method clears the fields and detaches those listeners, and may run only once.
 */
package com.welnenex.ks.ui.fragment.personalcenter.login_register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private RegisterFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are already cleared.
   */
  private View forkPwView;
  private View eyeView;
  private View tickBtBgView;
  private View forkCodeView;
  private View forkMoble2View;
  private View agreementView;
  private View registerView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    // Plain fields use findRequiredViewAsType, which finds and casts in one step and throws if the
    // view is missing or of the wrong type.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etLoginPw = Utils.findRequiredViewAsType(source, R.id.et_login_pw, "field 'etLoginPw'", EditText.class);
    View view;
    // Clickable views are found first and then cast, so the same view object is stored in the
    // fragment, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_fork_pw, "field 'ivForkPw' and method 'onViewClicked'");
    target.ivForkPw = Utils.castView(view, R.id.iv_fork_pw, "field 'ivForkPw'", ImageView.class);
    forkPwView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled and the main thread moves on, so a rapid double tap reaches onViewClicked only
    // once.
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
    target.etUserMoblie = Utils.findRequiredViewAsType(source, R.id.et_user_moblie, "field 'etUserMoblie'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tick_bt_bg, "field 'tickBtBg' and method 'onViewClicked'");
    target.tickBtBg = Utils.castView(view, R.id.tick_bt_bg, "field 'tickBtBg'", Button.class);
    tickBtBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCheckcode = Utils.findRequiredViewAsType(source, R.id.et_checkcode, "field 'etCheckcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_fork_code, "field 'ivForkCode' and method 'onViewClicked'");
    target.ivForkCode = Utils.castView(view, R.id.iv_fork_code, "field 'ivForkCode'", ImageView.class);
    forkCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRecommenderMoblie = Utils.findRequiredViewAsType(source, R.id.et_recommender_moblie, "field 'etRecommenderMoblie'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_fork_moble2, "field 'ivForkMoble2' and method 'onViewClicked'");
    target.ivForkMoble2 = Utils.castView(view, R.id.iv_fork_moble2, "field 'ivForkMoble2'", ImageView.class);
    forkMoble2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws instead of clearing already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etLoginPw = null;
    target.ivForkPw = null;
    target.ivEye = null;
    target.etUserMoblie = null;
    target.tickBtBg = null;
    target.etCheckcode = null;
    target.ivForkCode = null;
    target.etRecommenderMoblie = null;
    target.ivForkMoble2 = null;
    target.tvAgreement = null;
    target.btnRegister = null;

    // Listeners are removed before the references are dropped, so the views keep no link back to
    // the fragment.
    forkPwView.setOnClickListener(null);
    forkPwView = null;
    eyeView.setOnClickListener(null);
    eyeView = null;
    tickBtBgView.setOnClickListener(null);
    tickBtBgView = null;
    forkCodeView.setOnClickListener(null);
    forkCodeView = null;
    forkMoble2View.setOnClickListener(null);
    forkMoble2View = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
