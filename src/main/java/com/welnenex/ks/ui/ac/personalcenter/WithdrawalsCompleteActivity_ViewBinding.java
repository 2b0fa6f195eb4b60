/*
 * Binds the withdrawal-complete screen's four right-hand text views and its complete button to the
 * activity, and later clears them. The constructor must run after the layout exists, since every
 * id is required. unbind may run only once; afterwards the activity's fields are null and the
 * button no longer calls back.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class WithdrawalsCompleteActivity_ViewBinding implements Unbinder {
    private WithdrawalsCompleteActivity target;

    /**
     * Kept only so unbind can detach the click listener from the submit button.
     */
    private View viewBtnSubmit;

    public WithdrawalsCompleteActivity_ViewBinding(final WithdrawalsCompleteActivity target, View source) {
        this.target = target;

        View view;
        target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'tvRight1'", TextView.class);
        target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.tv_right2, "field 'tvRight2'", TextView.class);
        target.tvRight3 = Utils.findRequiredViewAsType(source, R.id.tv_right3, "field 'tvRight3'", TextView.class);
        target.tvRight4 = Utils.findRequiredViewAsType(source, R.id.tv_right4, "field 'tvRight4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
        viewBtnSubmit = view;
        // The debouncing listener forwards a click to onViewClicked with no argument, so the
        // activity is not told which view was pressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawalsCompleteActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRight1 = null;
        target.tvRight2 = null;
        target.tvRight3 = null;
        target.tvRight4 = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
