/*
 * Connects WithdrawalsActvity to its layout. The constructor finds each required view by id and
 * stores it in the matching field. It also sends clicks on the full-amount text, the submit button
 * and the bank selector to onViewClicked, which tells them apart by view id. Views that are both a
 * field and a click target are looked up once and then cast, so a wrong view type fails with the
 * field's description. unbind clears every field and detaches the three listeners, and a second
 * call throws because the target is already gone.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class WithdrawalsActvity_ViewBinding implements Unbinder {
    private WithdrawalsActvity target;
    /**
     * Kept only so that unbind can remove the click listeners from these views.
     */
    private View tvAllWithdrawalsView;
    private View btnSubmitView;
    /**
     * The bank selector has no field on the activity and is bound only for its click.
     */
    private View selectBankView;

    public WithdrawalsActvity_ViewBinding(WithdrawalsActvity target, View view) {
        this.target = target;
        target.ll_container = Utils.findRequiredViewAsType(view, R.id.ll_container, "field 'll_container'", LinearLayout.class);
        target.tvBankInfo = Utils.findRequiredViewAsType(view, R.id.tv_bank_info, "field 'tvBankInfo'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(view, R.id.et_money, "field 'etMoney'", EditText.class);
        target.tvBalance = Utils.findRequiredViewAsType(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        // The description names both the field and the method, so a missing view reports both
        // uses.
        View viewAllWithdrawals = Utils.findRequiredView(view, R.id.tv_all_withdrawals, "field 'tvAllWithdrawals' and method 'onViewClicked'");
        target.tvAllWithdrawals = Utils.castView(viewAllWithdrawals, R.id.tv_all_withdrawals, "field 'tvAllWithdrawals'", TextView.class);
        tvAllWithdrawalsView = viewAllWithdrawals;
        viewAllWithdrawals.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBeizhu = Utils.findRequiredViewAsType(view, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
        View viewSubmit = Utils.findRequiredView(view, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(viewSubmit, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = viewSubmit;
        viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        (selectBankView = Utils.findRequiredView(view, R.id.btn_selectBank, "method 'onViewClicked'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    @Override
    public void unbind() {
        WithdrawalsActvity target = this.target;
        // Guards against a second unbind after the activity reference has been cleared.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_container = null;
        target.tvBankInfo = null;
        target.etMoney = null;
        target.tvBalance = null;
        target.tvAllWithdrawals = null;
        target.tvBeizhu = null;
        target.btnSubmit = null;

        // Listeners are removed before the references are dropped, since each listener holds the
        // activity.
        tvAllWithdrawalsView.setOnClickListener(null);
        tvAllWithdrawalsView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        selectBankView.setOnClickListener(null);
        selectBankView = null;
    }
}
