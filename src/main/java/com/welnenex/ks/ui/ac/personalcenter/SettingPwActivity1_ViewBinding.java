/*
 * Binds SettingPwActivity1's seven view fields to an inflated layout and routes clicks on the send
 * and submit buttons through debounced listeners to onViewClicked. Those two views are also kept
 * here so unbind can remove their listeners after clearing the activity's fields; a second unbind
 * throws.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class SettingPwActivity1_ViewBinding implements Unbinder {
    private SettingPwActivity1 target;

    private View sendCodeView;
    private View submitView;

    public SettingPwActivity1_ViewBinding(final SettingPwActivity1 target, View source) {
        this.target = target;

        // Each id is required; a layout without it makes construction throw, with the field named
        // in the message.
        View view;
        target.etMoblie = Utils.findRequiredViewAsType(source, R.id.et_moblie, "field 'etMoblie'", EditText.class);
        target.etCheckcode = Utils.findRequiredViewAsType(source, R.id.et_checkcode, "field 'etCheckcode'", EditText.class);
        // Found once as a plain View, then cast to Button for the field and reused for the
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_sendcode, "field 'btnSendcode' and method 'onViewClicked'");
        target.btnSendcode = Utils.castView(view, R.id.btn_sendcode, "field 'btnSendcode'", Button.class);
        sendCodeView = view;
        sendCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        submitView = view;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.llUsername = Utils.findRequiredViewAsType(source, R.id.ll_username, "field 'llUsername'", LinearLayout.class);
        // vUsername needs no cast, so any view type with that id is accepted, whereas llUsername
        // must be a LinearLayout.
        target.vUsername = Utils.findRequiredView(source, R.id.v_username, "field 'vUsername'");
    }

    @Override
    public void unbind() {
        SettingPwActivity1 target = this.target;
        // The target is cleared first so that repeated unbind calls fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMoblie = null;
        target.etCheckcode = null;
        target.btnSendcode = null;
        target.btnSubmit = null;
        target.etUsername = null;
        target.llUsername = null;
        target.vUsername = null;

        // The listeners are removed because each one captures the activity.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
