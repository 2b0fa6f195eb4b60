/*
 * ButterKnife binding for MsgDetailActivity. The constructor looks up each bound id in the given
 * root view and assigns the activity's fields, and routes taps on the pay button to onViewClicked.
 * unbind reverses this by clearing the fields and the listener; it may run only once.
 */
package com.welnenex.ks.ui.ac.msg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class MsgDetailActivity_ViewBinding implements Unbinder
{
    private MsgDetailActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's field has been cleared.
     */
    private View btnFriendPayView;

    public MsgDetailActivity_ViewBinding(final MsgDetailActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout that drops one of these ids fails at bind time.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_amount1, "field 'tvAmount1'", TextView.class);
        target.llMsg1 = Utils.findRequiredViewAsType(source, R.id.ll_msg1, "field 'llMsg1'", LinearLayout.class);
        target.tvAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_amount2, "field 'tvAmount2'", TextView.class);
        target.llMsg2 = Utils.findRequiredViewAsType(source, R.id.ll_msg2, "field 'llMsg2'", LinearLayout.class);
        target.rvFriendPay = Utils.findRequiredViewAsType(source, R.id.rv_friend_pay, "field 'rvFriendPay'", RecyclerView.class);
        // The button is looked up once as a plain View, then cast for the field, and that same
        // View gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_friend_pay, "field 'btnFriendPay' and method 'onViewClicked'");
        target.btnFriendPay = Utils.castView(view, R.id.btn_friend_pay, "field 'btnFriendPay'", Button.class);
        btnFriendPayView = view;
        // DebouncingOnClickListener drops a click that follows too soon after one it already
        // handled, so a quick double tap starts PayActivity once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked();
            }
        });
        target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
    }

    @Override
    public void unbind()
    {
        MsgDetailActivity target = this.target;
        // target doubles as the bound flag; nulling it first makes any second unbind throw
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.content = null;
        target.tvTitle = null;
        target.tvAmount1 = null;
        target.llMsg1 = null;
        target.tvAmount2 = null;
        target.llMsg2 = null;
        target.rvFriendPay = null;
        target.btnFriendPay = null;
        target.tvPayResult = null;

        btnFriendPayView.setOnClickListener(null);
        btnFriendPayView = null;
    }
}
