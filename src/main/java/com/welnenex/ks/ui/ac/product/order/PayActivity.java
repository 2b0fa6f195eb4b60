/*
 * Runs the checkout screen for a regular order or a group order, taking the amount and options
 * from the launching intent. It lists Alipay, WeChat and balance, plus friend pay when a product
 * name is given, and the pay label sends the checked method to an OrderPayer. Balance payment
 * checks the stored balance, makes sure a safety password exists and then shows a full-screen
 * password popup. The SendResultContract.View2 callbacks (onOrderResult, onPayResult, showError,
 * showLoading2, hideLoading) and Otto WeChat events in selectPage then open a result page. Whether
 * groupOrderInfo and productName are set decides which result or exit page is opened.
 */
package com.welnenex.ks.ui.ac.product.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.App;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.OrderPayAdapter;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.PayMethodInfo;
import com.welnenex.ks.bean.order.OrderInfo;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.pay.zhifubao.AlipayResult;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.ac.ordermanage.detail.OrderDetailActivity;
import com.welnenex.ks.ui.ac.personalcenter.SettingPwActivity1;
import com.welnenex.ks.ui.ac.personalcenter.SettingPwActivity2;
import com.welnenex.ks.ui.fragment.nearby2.activity.GroupPayResultActivity;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupOrderInfo;
import com.welnenex.ks.ui.fragment.personalcenter.group.activity.MyGroupDetailsActivity;
import com.welnenex.ks.util.AppManager;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.MiscUtils;
import com.welnenex.ks.util.NetworkUtils;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.dialog.CommonDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseTitleActivity implements SendResultContract.View2 {

    @BindView(R.id.totalPay)
    TextView totalPay;
    @BindView(R.id.rv_pay_method)
    RecyclerView rvPayMethod;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    private OrderPayAdapter payMethodAdapter;
    /**
     * Drives the friend-pay dialogs (showFriendPayDialog, showSendOrderDialog, setPhone) and
     * reports user actions back through callback.
     */
    private SendOrderDialogHelper orderPayPresenter;
    /**
     * Created in initData rather than initViews2, so the click handlers built in initViews2 use it
     * only after both have run.
     */
    private OrderPayer paymentPresenter;
    private int receivingMode;
    private String consignee;
    private String receivingAddress;
    private String orderInfoId;
    private String totalMoney;
    private GroupOrderInfo groupOrderInfo;//团购订单信息

    private PopupWindow popupWindow;
    private InputPWView inputPwView;

    /**
     * A non-empty value switches on the friend-pay variant: it adds the friend-pay method and
     * changes which sendState showLoading2, hideLoading and onPayResult send.
     */
    private String productName;
    // 支付成功后已跳转到结果页
    private boolean resultSent = false;
    //标记密码框是否已取消
    private boolean passwordCancelled = false;

    private PayMethodInfo balancePayMethod;
    /**
     * Read from the "balance" preference string; an empty value counts as 0.00.
     */
    private double balance;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    /**
     * 1 means Alipay, 2 means WeChat, 0 means balance or none; onPayResult reports a group
     * payment to the server only when this is not 0.
     */
    private int payChannel = 0;
    /**
     * Read from the intent; 1 makes exitPayPage close only this page, and it is forwarded to
     * SendResultActivity.
     */
    private int jumpState = 0;
    /**
     * Holds the latest orderStatus from onOrderResult, which this class treats as the count of
     * wrong password attempts.
     */
    private int passwordErrorCount = 0;
    /**
     * Not used here beyond being forwarded to SendResultActivity.
     */
    private String replacePayInfoGUID;

    /**
     * Links SendOrderDialogHelper's user actions to contact picking, mobile checks and password
     * checks.
     */
    private SendOrderDialogHelper.Callback callback = new SendOrderDialogHelper.Callback() {
        @Override
        public void onMailListClick() {
            // 选择联系人
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
        }

        @Override
        public void onUserNameConfirmed(String content) {
            // 校验手机号
            request2 = ApiRequests2.checkMobileNum(PayActivity.this, content,new ObjectCallback<String>() {
                        @Override
                        public void onFailed(int result) {
                        }

                        @Override
                        public void onSucceed(int result, String obj) {
                            orderPayPresenter.dismissDialogs();
                            orderPayPresenter.showSendOrderDialog(productName,totalMoney);
                        }
                    });
        }

        @Override
        public void onSendConfirmed(String content) {
            //验证密码
            paymentPresenter.verifyPayPassword(content, orderInfoId);
        }
    };
    /**
     * Main-thread handler used only to delay restoring the status bar colour after the popup
     * closes.
     */
    private Handler handler = new Handler();

    /**
     * Returns the first checked entry, or null if none is checked; selectPayMethod(0) in
     * initViews2 makes sure one is checked before the pay label can be clicked.
     */
    private PayMethodInfo getCheckedPayMethod() {
        List<PayMethodInfo> list = payMethodAdapter.getData();
        for (int i = 0,len = list.size(); i < len; i++) {
            PayMethodInfo data = list.get(i);
            if (data.isChecked()) {
                return data;
            }
        }
        return null;
    }

    private void goToSetPassword() {
        // A value of 0 is treated as no safety password, which goes to SettingPwActivity2; any
        // other value goes to SettingPwActivity1. Both are started without a result, so returning
        // does not reopen the popup.
        int isSafePw = SpUtils.getInt2("isSafePw");
        Intent intent;
        if (isSafePw == 0) {
            intent = new Intent(this, SettingPwActivity2.class);
            intent.putExtra("itemType", AppConstant.MODIFY_SAFEPW);
            startActivity(intent);
        } else {
            intent = new Intent(this, SettingPwActivity1.class);
            intent.putExtra("itemType", AppConstant.MODIFY_SAFEPW);
            startActivity(intent);
        }
    }

    /**
     * When jumpState is 1 only this page closes. Otherwise the group or order detail page is
     * started and then every activity in AppManager is finished. The order detail load is
     * asynchronous, so that sweep runs only once the detail has loaded.
     */
    private void exitPayPage() {
        if (jumpState == 1) {
            finish();
        } else {
            if (groupOrderInfo != null) {
                // The group detail page is opened by purchase order GUID, with null as its second
                // argument.
                startActivity(MyGroupDetailsActivity.newIntent(this, null,groupOrderInfo.getPurchaseOrderGuid()));
            } else {
                if (orderInfoId != null && !TextUtils.isEmpty(orderInfoId)) {
                    // The early return skips the finishAll below, because openOrderDetail calls
                    // finishAll itself on success; if the load fails only a toast appears and
                    // nothing is finished.
                    openOrderDetail(orderInfoId);
                    return;
                }
            }
            AppManager.getInstance().finishAll();
        }
    }

    /**
     * 初始化密码输入框弹出框
     */
    private void initPasswordPopup() {
        View contentView = View.inflate(this, R.layout.popup_input_saftpw, null);
        inputPwView = (InputPWView) contentView.findViewById(R.id.inputPWView);
        inputPwView.setOnPasswordInputListener(new InputPWView.PasswordInputListener() {
            @Override
            public void onCleared() {
                // Clearing the input closes the popup and marks the password entry as cancelled
                // through showSendSuccess.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    showSendSuccess();
                }
            }

            @Override
            public void onComplete(String password) {
                if (inputPwView != null) {
                    // The input is reset before the request, so a wrong password leaves the boxes
                    // empty for the retry dialog.
                    inputPwView.clearInput();
                    inputPwView.setPaying(false);
                }
                if (password != null) {
                    // A non-null password goes to queryPayChannel, the same call initData makes
                    // with null.
                    paymentPresenter.queryPayChannel(password);
                }
            }
        });
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popup_pw_anim_style);
        popupWindow.setFocusable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the white status bar 500 ms after dismissal, undoing the tint set in
                // showPasswordPopup; this is skipped if the activity was destroyed in the
                // meantime.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            immersionBar.statusBarColor(R.color.white).init();
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * 显示密码框
     */
    private void showPasswordPopup() {

        // Tints the status bar to match the popup backdrop before it appears at the bottom of
        // ll_container.
        immersionBar.statusBarColor(R.color.popup_backgroup).init();
        popupWindow.showAtLocation(ll_container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Each time the popup is shown, the input is cleared and set back to paying mode before
        // the entry animation plays.
        inputPwView.clearInput();
        inputPwView.setPaying(true);
        inputPwView.playShowAnimation();
    }
    /**
     * 启动余额支付
     */
    private void startBalancePay() {
        // The double balance becomes a BigDecimal and is compared with the payable amount parsed
        // from totalMoney. For example, a balance of 10.00 and a total of 12.50 compare above zero
        // and show the insufficient-balance toast, while equal amounts go on to the password step.
        BigDecimal balanceDecimal = new BigDecimal(balance);
        BigDecimal payDecimal = new BigDecimal(CommonUtils.parsePrice(totalMoney));
        if (payDecimal.compareTo(balanceDecimal) > 0) {
            CommonUtils.showToast("余额不足");
        } else {
            // Request code 100 brings the user back to onActivityResult, which opens the password
            // popup only on RESULT_OK.
            if (getSafePwState() == 0) {  // 未设置安全密码
                Intent intent = new Intent(this, SettingPwActivity2.class);
                intent.putExtra("itemType", AppConstant.MODIFY_SAFEPW);
                startActivityForResult(intent,100);
            } else {
                showPasswordPopup();
            }
        }
    }

    /**
     * 获取安全密码设置状态
     */
    private int getSafePwState() {
        // Tries the int preference first and then parses it as a string. If both fail it returns
        // 0, which callers read as no safety password set.
        int isSafePw = 0;
        try {
            isSafePw = SpUtils.getInt2("isSafePw");
        } catch (Exception e) {
            Log.e("PayActivity", "isSafePw error1");
            try {
                isSafePw = Integer.parseInt(SpUtils.getString2("isSafePw"));
            } catch (Exception e2) {
                Log.e("PayActivity", "isSafePw error2");
            }
        }
        return isSafePw;
    }

    /**
     * 余额支付
     */
    private void payWithPassword(String password1) {
        // An order id takes precedence; the group purchase order id is used only when the order id
        // is null or empty, and nothing is sent when both are missing. onOrderResult passes its
        // detailId in as password1.
        String groupOrderId = groupOrderInfo == null ? null : groupOrderInfo.getPurchaseOrderGuid();
        if (orderInfoId != null && !orderInfoId.equals("")) {
            paymentPresenter.payWithBalance(orderInfoId, "", password1, totalMoney);
        } else if (groupOrderId != null && !groupOrderId.equals("")) {
            paymentPresenter.payWithBalance("", groupOrderId, password1, totalMoney);
        }
    }

    /**
     * 打开订单详情
     *
     * @param orderId 订单id
     */
    private void openOrderDetail(final String orderId) {
        ApiRequests.getOrderProductInfo(this, orderId, new ObjectCallback<OrderInfo>() {
            @Override
            public void onFailed(int result) {
                showToast("订单详情加载失败");
            }

            @Override
            public void onSucceed(int result, OrderInfo obj) {
                // finishAll runs before the detail page starts, so the only activity left is the
                // new OrderDetailActivity.
                AppManager.getInstance().finishAll();
                if (obj != null) {
                    Intent intent = new Intent(PayActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderinfo", obj);
                    startActivity(intent);
                } else {
                    // A null body shows the toast "result=null".
                    showToast("result=" + obj);
                }
            }
        });
    }

    /**
     * 选择支付方式
     */
    private void selectPayMethod(int position) {
        // Clears every check first so that only one method is ever checked; the click listener
        // then refreshes the list. The label reads title plus amount, for example "支付宝支付￥12.50".
        List<PayMethodInfo> data = payMethodAdapter.getData();
        for (PayMethodInfo data1 : data) {
            data1.setChecked(false);
        }
        PayMethodInfo info = data.get(position);
        info.setChecked(true);
        tvPayMethod.setText(info.getTitle() + "￥" + totalMoney);
    }

    private void showPasswordErrorDialog(int errorNum) {
        String content;
        String rightBtnText;
        String leftBtnText;

        // Five or more errors show the lockout text with find-password and cancel. Below that, the
        // remaining tries are 5 minus errorNum, so errorNum 2 shows three tries left.
        if (errorNum > 4) {
            content = "交易密码输入错误次数已达5次，请24点之后重试";
            rightBtnText = "找回密码";
            leftBtnText = "取消";
        } else {
            content = "交易密码不正确，您还可以尝试输入" + (5 - errorNum) + "次";
            rightBtnText = "忘记密码";
            leftBtnText = "重新输入";
        }

        new CommonDialog(PayActivity.this, R.layout.dialog_common2, content, false, false, new CommonDialog.OnDialogButtonListener() {
            @Override
            public void onResult(final Dialog dialog, boolean rightBtnClicked) {
                dialog.dismiss();

                // Whichever button is pressed, the input is cleared and put back into paying mode.
                if (inputPwView != null) {
                    inputPwView.clearInput();
                    inputPwView.setPaying(true);
                }

                if (rightBtnClicked) {
                    goToSetPassword();
                } else {
                    // At the lockout level, cancel also closes the password popup; below it the
                    // popup stays open for another try.
                    if (errorNum > 4) {
                        popupWindow.dismiss();
                    }
                }
            }
        }).setConfirmText(rightBtnText).setCancelText(leftBtnText).show();
    }

    @Override
    public void showLoading2() {
        if (null != productName && 0 < productName.length()) {
            orderPayPresenter.dismissDialogs();
            // resultSent means onPayResult already opened the result page, so a second one is not
            // started here.
            if (!resultSent) {
                Intent intent = new Intent(this, SendResultActivity.class);
                intent.putExtra("sendState", 1);
                intent.putExtra("orderInfoId", orderInfoId);
                startActivity(intent);
                finish();
            }
        }else{
            // Closes the stopped activity reported by App if its class name contains
            // MsgDetailActivity and it is still alive, then opens the result page with sendState
            // 3.
            Activity stoppedActivity = App.getInstance().getStoppedActivity();
            if (stoppedActivity.getClass().getSimpleName().contains("MsgDetailActivity")
                    && !stoppedActivity.isDestroyed()) {
                stoppedActivity.finish();
            }
            Intent intent = new Intent(this, SendResultActivity.class);
            intent.putExtra("sendState",3);
            intent.putExtra("orderInfoId",orderInfoId);
            intent.putExtra("jumpState",jumpState);
            intent.putExtra("replacePayInfoGUID",replacePayInfoGUID);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void hideLoading() {
        // The friend-pay path opens sendState 2 and keeps this activity open; the other path opens
        // sendState 4 and finishes.
        if (null != productName && 0 < productName.length()) {
            orderPayPresenter.dismissDialogs();
            Intent intent = new Intent(this, SendResultActivity.class);
            intent.putExtra("sendState", 2);
            intent.putExtra("orderInfoId", orderInfoId);
            startActivity(intent);
        }else{
            Intent intent = new Intent(this, SendResultActivity.class);
            intent.putExtra("sendState", 4);
            intent.putExtra("orderInfoId", orderInfoId);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showSendSuccess() {
        // Only records the cancellation; it is called when the popup is cleared and on a WeChat
        // cancel event.
        passwordCancelled = true;
    }

    @Override
    public void showSendFailure() {
        // Adds one to the last count reported by onOrderResult, so a reported count of 1 makes the
        // dialog say three tries are left.
        showPasswordErrorDialog(passwordErrorCount + 1);
    }

    @Override
    public void onPayResult(AlipayResult result, double amount) {
        if(inputPwView != null){
            inputPwView.setPaying(true);
        }
        if(popupWindow != null){
            popupWindow.dismiss();
        }

        // Without a group order, checkPayStatus is called with the order id and then either the
        // friend-pay result page opens or RESULT_OK is returned to the caller.
        if (groupOrderInfo == null) {
            // 检查订单支付状态
            paymentPresenter.checkPayStatus(orderInfoId);
            if (null != productName && 0 < productName.length()) {
                // 支付成功就直接跳转到提交反馈成功界面
                resultSent = true;
                Intent intent = new Intent(this, SendResultActivity.class);
                intent.putExtra("sendState",3);
                intent.putExtra("orderInfoId",orderInfoId);
                intent.putExtra("jumpState",jumpState);
                intent.putExtra("replacePayInfoGUID",replacePayInfoGUID);
                intent.putExtra("returnBtnState", 1);
                intent.putExtra("receiving_mode", receivingMode);  //收货方式
                startActivity(intent);
            } else {
                setResult(RESULT_OK);
            }
        } else {
            // 支付成功后上报服务器
            if (payChannel != 0) {
                paymentPresenter.reportPayment(groupOrderInfo.getPurchaseOrderGuid(), groupOrderInfo.getRealAmount(), payChannel);
            }
            Intent intent = new Intent(this, GroupPayResultActivity.class);
            intent.putExtra("isSuccess", true);
            intent.putExtra("GroupOrderInfo", groupOrderInfo);
            startActivity(intent);
        }
        // The activity finishes on every branch, after whichever result page or result code was
        // set.
        finish();
    }

    @Override
    public void onOrderResult(Integer orderStatus, String detailId) {
        // orderStatus is taken as the wrong-password count. With a non-null detailId, a count
        // above 4 shows the lockout dialog and any other count goes on to payWithPassword.
        passwordErrorCount = orderStatus;
        if (detailId != null) {
            if (passwordErrorCount > 4) {
                showPasswordErrorDialog(passwordErrorCount);
            } else {
                if (detailId != null) {
                    payWithPassword(detailId);
                }
            }
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_pay;
    }

    @Override
    public void initViews2() {
        titleText.setText("收银台");

        Intent data = getIntent();
        // Every option is read from the launching intent; a GroupOrderInfo parcel turns the page
        // into group mode.
        jumpState = data.getIntExtra("jumpState", 0);
        replacePayInfoGUID = data.getStringExtra("replacePayInfoGUID");
        productName = data.getStringExtra("productName");
        receivingMode = data.getIntExtra("RECEIVING_MODE", 0);
        consignee = data.getStringExtra("tvConsignee");
        receivingAddress = data.getStringExtra("tvReceivingAddress");

        orderInfoId = data.getStringExtra("orderInfoId");
        totalMoney = data.getStringExtra("totalMoney");
        groupOrderInfo = data.getParcelableExtra("GroupOrderInfo");
        if (groupOrderInfo != null) {
            // In group mode the displayed and charged amount comes from the group order's real
            // amount and overrides any totalMoney extra.
            totalMoney = CommonUtils.formatPrice(groupOrderInfo.getRealAmount());
        }
        rvPayMethod.setLayoutManager(new LinearLayoutManager(this));
        totalPay.setText(Html.fromHtml("需支付: <font color='#09c9c9'>￥" + totalMoney + "</font>"));

        List<PayMethodInfo> payMethodList = new ArrayList<>();

        String balanceStr = SpUtils.getString2("balance");
        // Double.valueOf on the preference string; an empty string is replaced by "0.00" first.
        balance = Double.valueOf(TextUtils.isEmpty(balanceStr) ? "0.00" : balanceStr);
        balancePayMethod = new PayMethodInfo(R.mipmap.balance_pay,
                "余额支付", "余额" + CommonUtils.formatPrice(balance) + "元", false);
        // The order is Alipay, WeChat, balance, then friend pay when present, so position 0 (the
        // default choice) is Alipay.
        payMethodList.add(new PayMethodInfo(R.mipmap.zhifubao2,"支付宝支付", "支付宝安全支付", false));
        payMethodList.add(new PayMethodInfo(R.mipmap.weixin,"微信支付", "微信安全支付", false));
        payMethodList.add(balancePayMethod);

        if (productName != null && productName.length() > 0) {
            payMethodList.add(new PayMethodInfo(R.mipmap.friend_pay, "找朋友代付", "帮你付款才是真爱", false));
        }

        payMethodAdapter = new OrderPayAdapter(payMethodList);
        selectPayMethod(0);
        payMethodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectPayMethod(position);
                payMethodAdapter.notifyDataSetChanged();
            }
        });
        rvPayMethod.setAdapter(payMethodAdapter);
        tvPayMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    showToast("没有可用的网络");
                } else {
                    PayMethodInfo payMethod = getCheckedPayMethod();
                    // The icon resource id identifies the method, so each method needs its own
                    // icon. payChannel is set after the request is started, and balance resets it
                    // to 0.
                    switch (payMethod.getImageUrl()) {
                        case R.mipmap.zhifubao2:
                            if (groupOrderInfo == null) {
                                paymentPresenter.payAlipay(orderInfoId);
                            } else {
                                paymentPresenter.payAlipaySdk(groupOrderInfo.getPurchaseOrderGuid());
                            }
                            payChannel = 1;
                            break;
                        case R.mipmap.weixin:
                            if (groupOrderInfo == null) {
                                paymentPresenter.payWechat(orderInfoId);
                            } else {
                                paymentPresenter.payWechatV2(groupOrderInfo.getPurchaseOrderGuid());
                            }
                            payChannel = 2;
                            break;
                        case R.mipmap.friend_pay:
                            orderPayPresenter.showFriendPayDialog();
                            break;
                        case R.mipmap.balance_pay:
                            startBalancePay();
                            payChannel = 0;
                            break;
                    }
                }
            }
        });

        // Built last so the callback and the password popup exist before any user action.
        orderPayPresenter = new SendOrderDialogHelper(this);
        orderPayPresenter.setCallback(callback);
        //密码输入框
        initPasswordPopup();
    }

    @Override
    public void initData() {
        // Passes this activity as both constructor arguments and starts with
        // queryPayChannel(null).
        paymentPresenter = new OrderPayer(this, this);
        paymentPresenter.queryPayChannel(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        switch (requestCode) {
            case 0:
                // A cancelled contact pick returns early, before super.onActivityResult.
                if (data == null) {
                    return;
                }
                String phoneNumber = MiscUtils.getContactPhone(this,data.getData());
                orderPayPresenter.setPhone(phoneNumber);
                break;
            case 100:
                if(resultCode == RESULT_OK){
                    //设置密码后，弹窗密码框
                    showPasswordPopup();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While the password popup shows, back only closes it; otherwise exitPayPage runs and the
        // default back handling follows.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            exitPayPage();
            super.onBackPressed();
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onRelease() {
    }

    @com.squareup.otto.Subscribe
    public void selectPage(BusObj busObj) {
        // Otto subscriber for WeChat results. On success with a known total, it calls onPayResult
        // directly when there is no presenter or no order id (as for group orders); otherwise it
        // submits the amount for the order.
        if (busObj.getCode() == RefreshCode.WX_PAY_SUCCEED) {
            if (!ObjectUtils.isEmpty2(totalMoney)) {
                if (null == paymentPresenter || !ObjectUtils.isNotEmpty(orderInfoId)) {
                    onPayResult(null, CommonUtils.parsePrice(totalMoney));
                } else {
                    paymentPresenter.submitAmount(orderInfoId, CommonUtils.parsePrice(totalMoney));
                }
            }
        } else if (busObj.getCode() == RefreshCode.WX_PAY_FAILED) {
            showError();
        } else if (busObj.getCode() == RefreshCode.WX_PAY_CANCEL) {
            showSendSuccess();
        }
    }

    @Override
    protected void initBackButton() {
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitPayPage();
                }
            });
        }
    }

    @Override
    public void showError()  {

        if (inputPwView != null) {
            inputPwView.setPaying(true);
        }
        // A regular order opens the failure page with sendState 4 and finishes; a group order
        // opens the group failure page and leaves this activity open.
        if (groupOrderInfo == null) {
            Intent intent = new Intent(this, SendResultActivity.class);
            intent.putExtra("sendState",4);
            intent.putExtra("orderInfoId",orderInfoId);
            intent.putExtra("returnBtnState", 1);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, GroupPayResultActivity.class);
            intent.putExtra("isSuccess", false);
            intent.putExtra("GroupOrderInfo", groupOrderInfo);
            startActivity(intent);
        }
    }
}
