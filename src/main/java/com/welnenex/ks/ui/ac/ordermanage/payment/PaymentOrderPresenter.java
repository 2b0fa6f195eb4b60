/*
 * Forwards Alipay payment callbacks to the payment view, mapping cancel, success with its result,
 * and failure onto onPayCancel, onPaySuccess and onPayFailed. It keeps the activity and view given
 * to its constructor; release holds no code.
 */
package com.welnenex.ks.ui.ac.ordermanage.payment;

import android.app.Activity;

import com.welnenex.ks.pay.zhifubao.AlipayManager;
import com.welnenex.ks.pay.zhifubao.AlipayResult;

public class PaymentOrderPresenter implements AlipayManager.PayCallback {

    private PaymentContract.PaymentView view;
    private Activity activity;

    public PaymentOrderPresenter(Activity activity, PaymentContract.PaymentView view) {
        this.view = view;
        this.activity = activity;
    }

    public void release() {
    }

    @Override
    public void onCancel() {
        view.onPayCancel();
    }

    @Override
    public void onSuccess(AlipayResult result) {
        view.onPaySuccess(result);
    }

    @Override
    public void onFailure() {
        view.onPayFailed();
    }
}
