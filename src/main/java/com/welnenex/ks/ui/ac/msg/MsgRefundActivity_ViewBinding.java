/*
 * ButterKnife binding for MsgRefundActivity. It assigns the three text fields from the root view
 * and sends btn_submit taps to onViewClicked. The button has no field, so only its View is kept
 * for unbind, which clears fields and listener and throws if called twice.
 */
package com.welnenex.ks.ui.ac.msg;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class MsgRefundActivity_ViewBinding implements Unbinder
{
    private MsgRefundActivity target;

    private View btnSubmitView;

    public MsgRefundActivity_ViewBinding(final MsgRefundActivity target, View source)
    {
        this.target = target;

        View view;
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // Looked up only to attach the click handler; a missing id throws at bind time.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind()
    {
        MsgRefundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAccount = null;
        target.tvAmount = null;
        target.tvTime = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
