/*
 * Binds PayResultActivity's view fields to views in a given root and clears them again. The
 * constructor looks up each id in source and assigns the typed view to the matching field of the
 * target. unbind nulls those same fields and forgets the target, so it may be called only once per
 * binding.
 */
package com.welnenex.ks.pay.zhifubao;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welnenex.ks.R;

public class PayResultActivity_ViewBinding implements Unbinder {
    private PayResultActivity target;

    /**
     * Each lookup uses Butter Knife's required-view helpers, which throw when the id is not found
     * in source. The quoted field name is used in that error message.
     */
    public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
        this.target = target;

        target.ivIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvHint1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
        target.tvHint2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
        target.tvPayResult = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", RelativeLayout.class);
        target.tvReceivingInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_receiving_info, "field 'tvReceivingInfo'", TextView.class);
        target.tvReceivingAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_receiving_address, "field 'tvReceivingAddress'", TextView.class);
        // dividerLine is a plain View field, so it is fetched without a type cast.
        target.dividerLine = butterknife.internal.Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
        target.tvPayMoney = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.btnReturnOrder = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_return_order, "field 'btnReturnOrder'", Button.class);
        target.btnReturnMainPage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_return_main_page, "field 'btnReturnMainPage'", Button.class);
        target.itemPaySuccess = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_pay_success, "field 'itemPaySuccess'", LinearLayout.class);
        target.btnReturnOrder2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_return_order2, "field 'btnReturnOrder2'", Button.class);
        target.btnReturnMainPage2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_return_main_page2, "field 'btnReturnMainPage2'", Button.class);
        target.itemPayFail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_pay_fail, "field 'itemPayFail'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PayResultActivity target = this.target;
        // Calling unbind a second time fails here, because the first call has already set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is released before its fields are cleared, so the binding no longer refers to
        // the activity.
        this.target = null;

        // Every field set in the constructor is reset, so the activity drops its references to the
        // views.
        target.ivIcon = null;
        target.tvHint1 = null;
        target.tvHint2 = null;
        target.tvPayResult = null;
        target.tvReceivingInfo = null;
        target.tvReceivingAddress = null;
        target.dividerLine = null;
        target.tvPayMoney = null;
        target.btnReturnOrder = null;
        target.btnReturnMainPage = null;
        target.itemPaySuccess = null;
        target.btnReturnOrder2 = null;
        target.btnReturnMainPage2 = null;
        target.itemPayFail = null;
    }
}
