/*
 * Handles the buy flow for the member center. A tap opens a confirmation dialog, and confirming
 * requests a payment order from the server and hands it to the Alipay manager. On success it
 * stores the new user level and tells the view. The pay type chosen in showOpenDialog is carried
 * unchanged into the recharge request and back to the view.
 */
package com.welnenex.ks.ui.ac.membercenter;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.pay.zhifubao.AlipayManager;
import com.welnenex.ks.pay.zhifubao.AlipayResult;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.dialog.CommonDialog;

public class MemberCenterPresenter {

    private MemberCenterContract.View2 view;
    private Activity activity;

    public MemberCenterPresenter(Activity activity, MemberCenterContract.View2 view) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Colours the last six characters of the dialog message gold, so the message must have at
     * least six characters.
     */
    private SpannableStringBuilder buildHighlightText(String text) {
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(text);
        spannableStr.setSpan(new ForegroundColorSpan(CommonUtils.getColor2(R.color.golden)), text.length() - 6, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStr;
    }

    private void showOpenDialog(String reqLevel, String openText1) {
        String msg;
        final int payType;
        // An empty label, which the second offer button always sends, selects pay type 3 and the
        // fixed vip_text2 message.
        if ("".equals(openText1)) {
            payType = 3;
            msg = CommonUtils.getString3(R.string.vip_text2);
        } else {
            // With a label, an empty level code gives type 1, "-1" gives type 2 and any other code
            // gives type 0. "-1" is priced 49 and every other code 29, so button one (code "-1")
            // yields type 2 at 49.
            payType = "".equals(reqLevel) ? 1 : "-1".equals(reqLevel) ? 2 : 0;
            int price = "-1".equals(reqLevel) ? 49 : 29;
            msg = String.format(CommonUtils.getString3(R.string.vip_text), price);
        }
        CommonDialog dialog = new CommonDialog(activity, buildHighlightText(msg), new CommonDialog.OnDialogButtonListener() {
            @Override
            public void onResult(Dialog mDialog, boolean isRight) {
                if (isRight) {
                    startPayment(payType);
                }
                // The dialog is dismissed on either button; only the right-hand one starts
                // payment.
                mDialog.dismiss();
            }
        });
        dialog.setMsgMargins(0, CommonUtils.dpToPx(25), 0, CommonUtils.dpToPx(10))
                .setConfirmText(CommonUtils.getString3(R.string.definite_opening))
                .show();
    }

    int paymentType = 0;

    /**
     * @param type 支付类型
     */
    public void startPayment(final int type) {
        // The server response string is passed to the Alipay manager as the order to pay.
        ApiRequests.recharge(activity, type, new ObjectCallback<String>() {
            @Override
            public void onSucceed(int requestId, String obj) {
                AlipayManager.getInstance().pay(activity, obj, new AlipayManager.PayCallback() {
                    @Override
                    public void onSuccess(AlipayResult alipayResult) {
                        // Type 1 leaves the user at level -2 and every other type at -1, which the
                        // view reads back when it redraws.
                        SpUtils.putValue("user_level", type == 1 ? -2 : -1);
                        view.onPaySuccess(type);
                    }

                    @Override
                    public void onFailure() {
                        CommonUtils.showToast("");
                    }

                    @Override
                    public void onCancel() {
                        CommonUtils.showToast("");
                    }
                });
            }

            @Override
            public void onFailed(int requestId) {

            }
        });
    }

    public void onOpenClick(String reqLevel, String openText1) {
        showOpenDialog(reqLevel, openText1);
    }
}
