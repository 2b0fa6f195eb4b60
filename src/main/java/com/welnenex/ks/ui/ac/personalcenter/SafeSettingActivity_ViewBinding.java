/*
 * Binds SafeSettingActivity to its layout: tv_moblie goes into the activity's tvMoblie field, and
 * the three setting rows, which have no fields of their own, get debounced listeners that call
 * onViewClicked. The row views are kept here only so unbind can detach them. unbind clears the
 * field and the listeners, and throws if called again.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class SafeSettingActivity_ViewBinding implements Unbinder {
    private SafeSettingActivity target;

    private View modifyPwView;
    private View safePwView;
    private View modifyMobileView;

    public SafeSettingActivity_ViewBinding(final SafeSettingActivity target, View source) {
        this.target = target;

        target.tvMoblie = Utils.findRequiredViewAsType(source, R.id.tv_moblie, "field 'tvMoblie'", TextView.class);
        // The rows are required like the text view; a layout missing any of these ids makes
        // construction throw.
        modifyPwView = Utils.findRequiredView(source, R.id.ll_modifyPw, "method 'onViewClicked'");
        modifyPwView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        safePwView = Utils.findRequiredView(source, R.id.ll_safePw, "method 'onViewClicked'");
        safePwView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        modifyMobileView = Utils.findRequiredView(source, R.id.ll_modify_moblie, "method 'onViewClicked'");
        modifyMobileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SafeSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the clearing makes a repeated unbind throw rather than run on
        // released references.
        this.target = null;

        target.tvMoblie = null;

        modifyPwView.setOnClickListener(null);
        modifyPwView = null;
        safePwView.setOnClickListener(null);
        safePwView = null;
        modifyMobileView.setOnClickListener(null);
        modifyMobileView = null;
    }
}
