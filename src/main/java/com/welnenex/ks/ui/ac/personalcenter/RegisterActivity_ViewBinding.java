/*
 * Connects RegisterActivity's annotated fields and its click handler to the views of an inflated
 * layout, and later undoes that connection. The constructor looks up each required view by id in
 * the source view, casts it to the field's type and stores it on the activity. Eight views also
 * get a debounced listener that forwards to the activity's single onViewClicked method, which
 * tells them apart by the clicked view. The clickable views are kept in this object's own fields
 * so unbind can detach their listeners. unbind may run only once; it clears the activity's view
 * fields and these listeners.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

/**
 * Holds the activity as target until unbind; a null target marks the binding as already released.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Clickable views are kept here, not only on the activity, because unbind must remove their
     * listeners after the activity's fields are cleared, and tv_finsh has no activity field at
     * all.
     */
    private View tickBtBgView;
    private View ivForkCodeView;
    private View ivForkPwView;
    private View ivEyeView;
    private View ivForkMoble2View;
    private View tvAgreementView;
    private View btnRegisterView;
    private View tvFinshView;

    /**
     * Every lookup is required: if the layout lacks any of these ids, Butter Knife throws and the
     * binding cannot be built, so the layout and the activity fields must change together. The
     * quoted descriptions appear only in that error message.
     */
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // Shared temporary for views that need both a typed field and a listener; each is found
        // once, then cast, stored and wired.
        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
        // line is bound as a plain View, so no cast is applied and any widget type with that id is
        // accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.etUserMoblie = Utils.findRequiredViewAsType(source, R.id.et_user_moblie, "field 'etUserMoblie'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tick_bt_bg, "field 'tickBtBg' and method 'onViewClicked'");
        target.tickBtBg = Utils.castView(view, R.id.tick_bt_bg, "field 'tickBtBg'", Button.class);
        tickBtBgView = view;
        // Debouncing drops extra clicks that arrive in quick succession, so a double tap reaches
        // onViewClicked once.
        tickBtBgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener passes the clicked view, so onViewClicked must switch on its id
                // to know which control fired.
                target.onViewClicked(clickedView);
            }
        });
        target.etCheckcode = Utils.findRequiredViewAsType(source, R.id.et_checkcode, "field 'etCheckcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_fork_code, "field 'ivForkCode' and method 'onViewClicked'");
        target.ivForkCode = Utils.castView(view, R.id.iv_fork_code, "field 'ivForkCode'", ImageView.class);
        ivForkCodeView = view;
        ivForkCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etLoginPw = Utils.findRequiredViewAsType(source, R.id.et_login_pw, "field 'etLoginPw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_fork_pw, "field 'ivForkPw' and method 'onViewClicked'");
        target.ivForkPw = Utils.castView(view, R.id.iv_fork_pw, "field 'ivForkPw'", ImageView.class);
        ivForkPwView = view;
        ivForkPwView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
        target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
        ivEyeView = view;
        ivEyeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.etRecommenderMoblie = Utils.findRequiredViewAsType(source, R.id.et_recommender_moblie, "field 'etRecommenderMoblie'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_fork_moble2, "field 'ivForkMoble2' and method 'onViewClicked'");
        target.ivForkMoble2 = Utils.castView(view, R.id.iv_fork_moble2, "field 'ivForkMoble2'", ImageView.class);
        ivForkMoble2View = view;
        ivForkMoble2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        tvAgreementView = view;
        tvAgreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        btnRegisterView = view;
        btnRegisterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
        // tv_finsh is bound only for its click: no activity field receives it, so it is held
        // solely in tvFinshView.
        tvFinshView = Utils.findRequiredView(source, R.id.tv_finsh, "method 'onViewClicked'");
        tvFinshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * The target is read and nulled before anything is cleared, so a second call fails fast with
     * IllegalStateException instead of touching released fields.
     */
    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor assigned on the activity, so the activity no
        // longer references the layout's views after this.
        target.title = null;
        target.back = null;
        target.right = null;
        target.line = null;
        target.etUserMoblie = null;
        target.tickBtBg = null;
        target.etCheckcode = null;
        target.ivForkCode = null;
        target.etLoginPw = null;
        target.ivForkPw = null;
        target.ivEye = null;
        target.mToolbar = null;
        target.etRecommenderMoblie = null;
        target.ivForkMoble2 = null;
        target.tvAgreement = null;
        target.btnRegister = null;
        target.etUserName = null;

        // Each listener is removed before its reference is dropped; otherwise the view would keep
        // the anonymous listener, which captures the activity.
        tickBtBgView.setOnClickListener(null);
        tickBtBgView = null;
        ivForkCodeView.setOnClickListener(null);
        ivForkCodeView = null;
        ivForkPwView.setOnClickListener(null);
        ivForkPwView = null;
        ivEyeView.setOnClickListener(null);
        ivEyeView = null;
        ivForkMoble2View.setOnClickListener(null);
        ivForkMoble2View = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
        tvFinshView.setOnClickListener(null);
        tvFinshView = null;
    }
}
