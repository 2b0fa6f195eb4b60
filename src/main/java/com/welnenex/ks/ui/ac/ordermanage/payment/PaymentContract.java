/*
 * Declares the callbacks a payment screen gets for success with a result, failure, or
 * cancellation.
 */
package com.welnenex.ks.ui.ac.ordermanage.payment;

import com.welnenex.ks.pay.zhifubao.AlipayResult;

public class PaymentContract {

    public interface PaymentView{
        void onPaySuccess(AlipayResult result);

        void onPayFailed();

        void onPayCancel();
    }
}
