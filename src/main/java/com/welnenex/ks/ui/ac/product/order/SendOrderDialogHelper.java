/*
 * Drives a two-step gift flow through two non-cancelable dialogs and reports each user decision to
 * a host-supplied Callback. The first dialog collects a friend's username, checks its format and
 * that it differs from the saved login name, and only then calls onUserNameConfirmed. The second
 * dialog shows that stored name with the order amount and number, and its confirm button passes
 * the same name to onSendConfirmed. The shared friendMobile field carries the name from the first
 * step to the second. Neither confirm path dismisses its dialog, so the host closes them through
 * dismissDialogs.
 */
package com.welnenex.ks.ui.ac.product.order;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.app.AlertDialog;

import com.welnenex.ks.R;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.util.ValidateUtils;

public class SendOrderDialogHelper {
    private Context context;
    private Dialog sendOrderDialog;
    private Dialog friendPayDialog;
    private EditText phoneEditText;
    /**
     * Assigned from the trimmed input whenever Next is tapped, before validation, so it holds the
     * last entered text even when that text was rejected.
     */
    private String friendMobile;
    private Callback callback;

    public interface Callback {
        void onMailListClick();

        void onUserNameConfirmed(String phone);

        void onSendConfirmed(String friendMobile);
    }

    /**
     * Must be set before the user taps the mail-list, Next or confirm views, because the listeners
     * call it without a null check.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public SendOrderDialogHelper(Context context) {
        this.context = context;
    }

    /**
     * 输入好友用户名的弹窗
     */
    public void showFriendPayDialog() {
        // Inflated with no parent because the AlertDialog supplies the container once setView is
        // applied.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.friend_pay_dialog, null);
        ImageView ivCancel = (ImageView) dialogView.findViewById(R.id.iv_cancel);
        phoneEditText = (EditText) dialogView.findViewById(R.id.et_phone);
        ImageView ivMailList = (ImageView) dialogView.findViewById(R.id.iv_mail_list);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tvNext = (TextView) dialogView.findViewById(R.id.tv_next);
        ivCancel.setOnClickListener(friendDialogListener);
        ivMailList.setOnClickListener(friendDialogListener);
        tvCancel.setOnClickListener(friendDialogListener);
        tvNext.setOnClickListener(friendDialogListener);

        // setCancelable(false) keeps the back key and outside touches from closing the dialog, so
        // it closes only through the cancel views or dismissDialogs.
        friendPayDialog = new AlertDialog.Builder(context, R.style.Loading_Progress)
                .setView(dialogView)
                .setCancelable(false)
                .create();
        friendPayDialog.show();
    }

    /**
     * Relies on showFriendPayDialog having run first, since phoneEditText is only assigned there;
     * it lets the host fill the username field from outside the dialog.
     */
    public void setPhone(String phone) {
        phoneEditText.setText(phone);
    }

    private View.OnClickListener friendDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The close icon and the cancel text share one action, and the mail-list icon is
            // handed straight to the host.
            switch (v.getId()) {
                case R.id.iv_cancel:
                case R.id.tv_cancel:
                    friendPayDialog.dismiss();
                    break;
                case R.id.iv_mail_list:
                    callback.onMailListClick();
                    break;
                case R.id.tv_next:
                    // Trimming first means an input such as " bob " is both checked and reported
                    // as "bob".
                    friendMobile = phoneEditText.getText().toString().trim();
                    if (!ValidateUtils.isValidNickname(friendMobile)) {
                        Toast.makeText(context, "用户名格式错误", Toast.LENGTH_LONG).show();
                    } else if (SpUtils.getString2("user_name").equals(friendMobile)) {
                        Toast.makeText(context, "请勿与当前登录用户名一致", Toast.LENGTH_LONG).show();
                    } else {
                        callback.onUserNameConfirmed(friendMobile);
                    }
                    break;
            }
        }
    };

    /**
     * 赠送包裹跳转的弹窗
     *
     * @param orderNumber 订单
     * @param amount      总金额
     */
    public void showSendOrderDialog(String orderNumber, String amount) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.send_order_dialog, null);
        TextView tvFriendMobile = (TextView) dialogView.findViewById(R.id.tv_friend_mobile);
        // Html.fromHtml turns the font tag into a colored span, and friendMobile is placed into
        // that markup unchanged.
        tvFriendMobile.setText(Html.fromHtml("发送给: " + "<font color='#09c9c9'>" + friendMobile + "</font>"));
        TextView tvOrderInfo = (TextView) dialogView.findViewById(R.id.tv_order_info);
        // With amount "12.50" and orderNumber "A1", the text shows "￥12.50" on one line and "A1"
        // on the next.
        tvOrderInfo.setText("￥" + amount + "\n" + orderNumber);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tvNext = (TextView) dialogView.findViewById(R.id.tv_next);
        tvCancel.setOnClickListener(sendOrderListener);
        tvNext.setOnClickListener(sendOrderListener);
        sendOrderDialog = new AlertDialog.Builder(context, R.style.Loading_Progress)
                .setView(dialogView)
                .setCancelable(false)
                .create();
        sendOrderDialog.show();
    }

    /**
     * The tv_cancel and tv_next IDs also occur in the friend dialog, so each dialog gets its own
     * listener to give those IDs different actions.
     */
    private View.OnClickListener sendOrderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    sendOrderDialog.dismiss();
                    break;
                case R.id.tv_next:
                    // The dialog stays open after confirming; closing it is left to the host.
                    callback.onSendConfirmed(friendMobile);
                    break;
            }
        }
    };

    /**
     * The null checks allow this to run before either dialog was ever shown, and isShowing skips
     * dialogs that are already closed.
     */
    public void dismissDialogs() {
        if (friendPayDialog != null && friendPayDialog.isShowing()) {
            friendPayDialog.dismiss();
        }
        if (sendOrderDialog != null && sendOrderDialog.isShowing()) {
            sendOrderDialog.dismiss();
        }
    }
}
