/*
 * Declares the view contract for the send/pay result flow: loading states, send outcome, Alipay
 * result with total, raw order response and error display, plus lifecycle callbacks.
 */
package com.welnenex.ks.ui.ac.product.order;

import com.welnenex.ks.pay.zhifubao.AlipayResult;
import com.welnenex.ks.ui.activity.base.LifecycleCallbacks;

public class SendResultContract {
    interface View2 extends LifecycleCallbacks {
        void showLoading2();
        void hideLoading();
        void showSendSuccess();
        void showSendFailure();
        void onPayResult(AlipayResult alipayResult,double aliTotal);
        void onOrderResult(Integer httpCode, String responseBody);

        void showError();
    }
}
