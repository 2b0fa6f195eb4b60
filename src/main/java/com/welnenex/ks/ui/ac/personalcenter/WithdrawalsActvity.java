/*
 * Runs a withdrawal screen. It reads the account and its bank cards from the launching intent,
 * picks a default card, and previews the fee as the user types, after checking the amount against
 * a 2.0 minimum, the balance and the day's limit. Submitting opens a password popup. When the
 * password is complete, the server's wrong-entry count is fetched, and under five the amount is
 * checked again and sent with the fee and the selected card. On success the stored token and user
 * data are updated and the completion screen opens. The text watcher sets serviceCharge, which
 * submit and the request both rely on.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.CardInfo;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.bean.MineAccountInfo;
import com.welnenex.ks.bean.UserInfo;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.ac.product.order.InputPWView;
import com.welnenex.ks.util.ClickUtils;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.dialog.CommonDialog;
import com.yanzhenjie.nohttp.rest.Response;
import keyboard.helper.state.util.KeyboardHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WithdrawalsActvity extends BaseTitleActivity {

    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.tv_bank_info)
    TextView tvBankInfo;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_all_withdrawals)
    TextView tvAllWithdrawals;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Comes from the "data" extra. The activity finishes when it is absent, so later code reads
     * balance, day limit and proportion from it without null checks.
     */
    private MineAccountInfo<CardInfo> accountInfo;
    /**
     * Both the popup and its password view are built once by initPasswordInput, which onShow calls
     * before any submit can happen.
     */
    private PopupWindow passwordPopup;
    private InputPWView passwordView;
    /**
     * Last wrong-password count returned by the server. Above four, the request is blocked and the
     * lockout dialog is shown.
     */
    private int wrongPwCount = 0;
    /**
     * Non-null cards copied from the account. The bank picker receives and edits their isCheck
     * flags.
     */
    private List<CardInfo> cardInfos;
    /**
     * Set only by the text watcher for an amount within both caps. It is at least 1 once computed,
     * and 0 until then.
     */
    private double serviceCharge;
    /**
     * Null only when the account has no cards.
     */
    private CardInfo selectedCard;
    /**
     * Posts the delayed status-bar reset after the popup closes.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutId2() {
        return R.layout.actvity_withdrawals;
    }

    @Override
    public void initViews2() {
        titleText.setText("提现");
        divider.setVisibility(View.VISIBLE);
        // Unchecked cast. A missing extra gives null, and the screen closes straight away.
        accountInfo = (MineAccountInfo<CardInfo>) getIntent().getSerializableExtra("data");
        LogUtils.logInfo("info==>" + accountInfo);
        if (accountInfo == null) {
            finish();
        } else {
            onShow();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches showBankSelect, and result code 200 is the success code checked
        // here. A null card keeps the current choice.
        if (requestCode == 100 && resultCode == 200) {
            CardInfo cardInfo = (CardInfo) data.getSerializableExtra("cardInfo");
            if (cardInfo != null) {
                selectedCard = cardInfo;
                String bankInfo = selectedCard.bankShortName + "(" + selectedCard.bankCardID + ")";
                tvBankInfo.setText(bankInfo);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the password popup is visible, Back only closes it, so a second press is needed to
        // leave.
        if (passwordPopup != null && passwordPopup.isShowing()) {
            passwordPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.btn_selectBank, R.id.tv_all_withdrawals, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_selectBank:
                showBankSelect();
                break;
            case R.id.tv_all_withdrawals:
                // Fills in the smaller of balance and day limit; for example, balance 500 and
                // limit 300 fills in the limit. Nothing happens when either is zero. The setText
                // also triggers the text watcher, so the fee preview updates.
                double money = accountInfo.balance;
                if (money != 0 && accountInfo.sameDayGetMoney != 0) {
                    String m = money > accountInfo.sameDayGetMoney ? accountInfo.sameDayGetMoney + "" : money + "";
                    etMoney.setText(m);
                    // Moves the cursor to the end of the inserted amount.
                    etMoney.setSelection(m.length());
                }
                break;
            case R.id.btn_submit:
                if (!ClickUtils.isDoubleClick()) {
                    // Hides the keyboard and moves focus to the button, so the amount field loses
                    // focus before the popup appears.
                    if (KeyboardHelper.isKeyboardShown(this)) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
                        view.setFocusable(true);
                        view.setFocusableInTouchMode(true);
                        view.requestFocus();

                    }
                    submitWithdrawal();
                }
                break;
        }
    }

    /**
     * Only validates and shows the popup. The request is sent later from the popup's onComplete,
     * through checkPwErrorCount and validateAndWithdraw.
     */
    private void submitWithdrawal() {
        final String getMoneyStr = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(getMoneyStr)) {
            showToast("转出金额不能为空");
            return;
        }
        // No card is selected when the account has no cards.
        if (selectedCard == null) {
            showToast("出现未知错误");
            return;
        }
        // Input is limited to at most two decimals by the text watcher, but is not otherwise
        // checked here, so text that is not a number is read as zero.
        double num = parseMoney(getMoneyStr);
        if (num < 2.0) {
            showToast("提现金额不能小于2.0元");
            return;
        }
        // Both caps apply; for example, 150 with balance 200 and limit 100 is refused.
        if (num > accountInfo.balance || num > accountInfo.sameDayGetMoney) {
            showToast("转出金额超限");
            return;
        }
        // Below 1 means the watcher has never computed a fee for an amount within the limits.
        if (serviceCharge < 1) {
            showToast("未知错误");
            return;
        }

        // Tints the status bar to match the popup's backdrop. The popup's dismiss listener
        // restores white.
        immersionBar.statusBarColor(R.color.popup_backgroup).init();
        passwordPopup.showAtLocation(ll_container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        passwordView.clearInput();
        passwordView.setPaying(true);
        passwordView.playShowAnimation();

    }

    /**
     * 处理两个double对象相减问题
     */
    public static double subtractMoney(double d1, double d2) {
        // Passes through Double.toString so BigDecimal gets the short decimal form rather than the
        // exact binary value, then rounds half up to two places. For example, 0.3 minus 0.1
        // returns 0.2, not 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        BigDecimal scale = b1.subtract(b2).setScale(2, BigDecimal.ROUND_HALF_UP);
        return scale.doubleValue();
    }

    /**
     * Double.valueOf also accepts forms such as "1e3". Any text it rejects becomes 0, which the
     * 2.0 minimum then refuses.
     */
    private static double parseMoney(String s) {
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * Sends the amount as typed, the fee as a string, the card's GUID and the password, and parses
     * the reply as HttpResult<UserInfo>. Malformed JSON leaves the result null, and then nothing
     * else happens, just as in onFailed.
     */
    private void requestWithdrawal(String getMoneyStr, String pw) {
        ApiRequests2.withdrawDeposit(this, getMoneyStr, serviceCharge + "", selectedCard.bankCardGUID,
                pw, new HttpCallback<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        String json = response.get();
                        LogUtils.logInfo("withdrawalsReq==>" + json);
                        HttpResult userHttpResult = null;
                        try {
                            userHttpResult = new Gson().fromJson(json
                                    , new TypeToken<HttpResult<UserInfo>>() {
                                    }.getType());
                        } catch (JsonSyntaxException exception) {
                            ThrowableExtension.printStackTrace(exception);
                        }
                        if (userHttpResult != null) {
                            // A non-empty token replaces the stored one whether or not the call
                            // succeeded.
                            if (!TextUtils.isEmpty(userHttpResult.token)) {
                                SpUtils.putValue("token", (Object) userHttpResult.token);
                            }
                            // Status 1 closes the popup, saves the user data, and passes the card
                            // label, the amount string and the fee to the completion screen.
                            if (userHttpResult.status == 1) {
                                dismissPopup();
                                UserManager.saveUserInfo(userHttpResult, null);
                                Intent intent = new Intent(WithdrawalsActvity.this, WithdrawalsCompleteActivity.class);
                                intent.putExtra("cardinfo", tvBankInfo.getText().toString().trim());
                                intent.putExtra("withdrawals", "" + getMoneyStr);
                                intent.putExtra("serviceCharge", "" + serviceCharge);
                                startActivity(intent);
                                finish();
                            } else if (userHttpResult.error_code != null && userHttpResult.error_code.equals("10060")) {
                                showPwErrorDialog(wrongPwCount + 1);
                            } else {
                                // Other codes go to handleErrorCode. If that reports a new login,
                                // the same request is resent with the same amount and password.
                                // The failure toast shows in every case.
                                UserManager.handleErrorCode(WithdrawalsActvity.this, userHttpResult.error_code
                                        , new UserManager.LoginCallback() {
                                            @Override
                                            public void onLoginSuccess() {
                                                requestWithdrawal(getMoneyStr, pw);
                                            }

                                            @Override
                                            public void onLoginFailure() {
                                            }
                                        });
                                showToast("提现失败");
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                    }
                });
    }

    /**
     * Applies the same amount and fee checks as submitWithdrawal to the current field text just
     * before sending, but does not check the card.
     */
    private void validateAndWithdraw(String pw) {
        final String getMoneyStr = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(getMoneyStr)) {
            showToast("转出金额不能为空");
            return;
        }
        double num = parseMoney(getMoneyStr);
        if (num < 2.0) {
            showToast("提现金额不能小于2.0元");
            return;
        }
        if (num > accountInfo.balance || num > accountInfo.sameDayGetMoney) {
            showToast("转出金额超限");
            return;
        }
        if (serviceCharge < 1) {
            showToast("未知错误");
            return;
        }
        requestWithdrawal(getMoneyStr, pw);
    }

    /**
     * Marks only the card that equals selectedCard as checked, then opens the picker with request
     * code 100. onActivityResult handles the answer.
     */
    private void showBankSelect() {
        if (cardInfos != null) {
            for (CardInfo cardInfo : cardInfos) {
                if (cardInfo.equals(selectedCard)) {
                    cardInfo.isCheck = true;
                } else {
                    cardInfo.isCheck = false;
                }
            }
            Intent intent = new Intent(this, BankSelectDialog.class);
            intent.putExtra("cardInfos", (Serializable) cardInfos);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Must run after views are bound. It builds the popup, shows the day limit, and chooses the
     * starting card.
     */
    private void onShow() {

        initPasswordInput();
        tvBalance.setText("今日可提现金额" + accountInfo.sameDayGetMoney + "元");
        String defaultCard = SpUtils.getString2("defPayGuid");
        String defaultCardInfo = "";
        List<CardInfo> result = accountInfo.result;
        cardInfos = new ArrayList<>();
        if (result != null && result.size() > 0) {
            for (CardInfo cardInfo : result) {
                if (cardInfo != null) {
                    cardInfos.add(cardInfo);
                }
            }
        }
        LogUtils.logInfo("bankGuid==>" + defaultCard);
        if (cardInfos != null) {
            // The first card whose GUID matches the stored "defPayGuid" wins and is marked
            // checked.
            if (!TextUtils.isEmpty(defaultCard)) {
                for (CardInfo cardInfo : cardInfos
                ) {
                    if (cardInfo != null) {
                        if (cardInfo.bankCardGUID != null && cardInfo.bankCardGUID.equals(defaultCard)) {
                            selectedCard = cardInfo;
                            selectedCard.isCheck = true;
                            defaultCardInfo = cardInfo.bankShortName + "(" + cardInfo.bankCardID + ")";
                            break;
                        }
                    }
                }
            }
        } else {
            showToast("出现未知错误");
            finish();
        }
        LogUtils.logInfo("cardInfos==>" + cardInfos);
        if (TextUtils.isEmpty(defaultCardInfo) && !cardInfos.isEmpty()) {

            // With no default match the first card is used; with an empty card list none is chosen.
            selectedCard = cardInfos.get(0);
            if (selectedCard != null) {
                selectedCard.isCheck = true;
                defaultCardInfo = selectedCard.bankShortName + "(" + selectedCard.bankCardID + ")";
            }
        }
        // Stays empty when there are no cards, which leaves the bank label blank.
        tvBankInfo.setText(defaultCardInfo);

        //断改变输入框内容输入限制
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps at most two decimals by deleting the third one, so "12.345" becomes "12.34".
            // The delete triggers this watcher again, so a pasted "12.3456" loses digits until
            // only two decimals remain. A leading dot (position 0) is not trimmed.
            @Override
            public void afterTextChanged(Editable s) {
                String p = s.toString();
                int pos = p.indexOf(".");
                if (pos > 0) {
                    int length = p.length() - pos - 1;
                    if (length > 2) {
                        s.delete(pos + 3, pos + 4);
                    }
                }
                //控制后
                String num = etMoney.getText().toString().trim();
                if (!TextUtils.isEmpty(num)) {
                    double n = parseMoney(num);
                    if (n < 2) {
                        tvBeizhu.setText("最小提现额为2.0元");
                    } else {
                        // With balance 100 and day limit 200, typing 150 shows 100 as the maximum,
                        // while typing 300 shows 200.
                        if (n > accountInfo.balance) {
                            if (n > accountInfo.sameDayGetMoney) {
                                tvBeizhu.setText("转出金额超限,"
                                        + "最多可提现 " + accountInfo.sameDayGetMoney + " 元");
                            } else {
                                tvBeizhu.setText("转出金额超限,"
                                        + "最多可提现 " + accountInfo.balance + " 元");
                            }
                        } else {
                            if (n > accountInfo.sameDayGetMoney) {
                                tvBeizhu.setText("转出金额超限,"
                                        + "最多可提现 " + accountInfo.sameDayGetMoney + " 元");
                            } else {
                                // For example, 500 at proportion 0.6 gives fee 3.0 and arrival
                                // 497.0. At 100, the 0.6 fee is raised to 1.0, so 99.0 arrives.
                                double num1 = calcServiceCharge(n, accountInfo.proportion);
                                serviceCharge = num1;
                                double num2 = subtractMoney(n, num1);
                                tvBeizhu.setText("实际到账" + num2 + "元" + ",收取服务费" + num1 + "元");


                            }
                        }
                    }
                    tvBeizhu.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the note's space in the layout.
                    tvBeizhu.setVisibility(View.INVISIBLE);
                }

            }
        });

    }


    private void dismissPopup() {
        if (passwordPopup != null) {
            passwordPopup.dismiss();
        }

    }

    /**
     * First refreshes the wrong-password count with a null password, so nothing is sent. It then
     * builds the full-screen popup around an InputPWView.
     */
    private void initPasswordInput() {
        checkPwErrorCount(null);
        View popup = View.inflate(this, R.layout.popup_input_saftpw, null);
        passwordView = (InputPWView) popup.findViewById(R.id.inputPWView);
        passwordView.setOnPasswordInputListener(new InputPWView.PasswordInputListener() {
            @Override
            public void onCleared() {
                if (passwordPopup != null) {
                    passwordPopup.dismiss();
                }
            }

            @Override
            public void onComplete(String pw) {
                // The view resets before the count request, so a retry starts with empty input. A
                // null password is ignored.
                if (passwordView != null) {
                    passwordView.clearInput();
                    passwordView.setPaying(false);
                }
                if (pw != null) {
                    checkPwErrorCount(pw);
                }

            }
        });
        // Sized to fill the screen in both directions; focusability is turned off immediately
        // after construction.
        passwordPopup = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT, true);
        passwordPopup.setAnimationStyle(R.style.popup_pw_anim_style);
        passwordPopup.setFocusable(false);
        passwordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The status bar turns white 500 ms after dismissal, unless the activity has
                // already been destroyed by then.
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

    //计算费率：两位小数
    public double calcServiceCharge(double d, float percent) {
        double num = 0d;
        // percent is a percentage, so v is the fee in cents before rounding. For example, 250 at
        // 0.6 gives v of about 150, which rounds to 150 and a fee of 1.5. Any fee under 1 is
        // raised to 1.
        double v = d * percent / 100 * 100;
        try {
            num = Math.round(v) / 100d;
            if (num < 1) {
                num = 1;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }


        return num;
    }

    /**
     * Which settings screen opens depends on whether the stored "isSafePw" is 0. Both receive
     * MODIFY_SAFEPW.
     */
    private void startPasswordSetting() {
        Intent intent;
        if (SpUtils.getInt2("isSafePw") == 0) {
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
     * The parameter shadows the field, so the dialog uses the count passed in. Above four, it
     * offers recovery or cancel. Otherwise it shows 5 minus the count as tries left; for example,
     * a count of 3 gives 2.
     */
    private void showPwErrorDialog(int wrongPwCount) {
        String msg;
        final String btnConfirm;
        final String btnCancel;
        if (wrongPwCount > 4) {
            msg = "交易密码输入错误次数已达5次，请2" + 4 + "点之后重试";
            btnConfirm = "找回密码";
            btnCancel = "取消";
        } else {
            btnConfirm = "忘记密码";
            btnCancel = "重新输入";
            msg = "交易密码不正确，您还可以尝试输入" + (5 - wrongPwCount) + "次";
        }
        CommonDialog dialog = new CommonDialog(this, msg, false, false, new CommonDialog.OnDialogButtonListener() {
            @Override
            public void onResult(Dialog dialog, boolean result) {
                // Either button resets the password view. Confirm opens password settings, and
                // cancel at lockout also closes the popup.
                dialog.dismiss();

                if (passwordView != null) {
                    passwordView.clearInput();
                    passwordView.setPaying(true);
                }
                if (result) {
                    startPasswordSetting();
                } else if (wrongPwCount > 4) {
                    passwordPopup.dismiss();
                }
            }
        });
        dialog.setConfirmText(btnConfirm).setCancelText(btnCancel).show();
    }

    /**
     * With a null password it only refreshes the count. With a password, a count above four shows
     * the lockout dialog; otherwise the amount is checked and sent. On failure only a toast
     * appears, and the password is dropped.
     */
    public void checkPwErrorCount(String pw) {
        ApiRequests.getErroPasswordCount(this
                , new ObjectCallback<Integer>() {
                    @Override
                    public void onFailed(int what) {
                        CommonUtils.showToast("获取交易密码错误输入错误次数失败");
                    }

                    @Override
                    public void onSucceed(int what, Integer responseObject) {
                        // Stored before the branch so that later wrong-password dialogs count from
                        // this value.
                        wrongPwCount = responseObject;
                        if (pw != null) {
                            if (wrongPwCount > 4) {
                                showPwErrorDialog(wrongPwCount);
                            } else {
                                validateAndWithdraw(pw);
                            }
                        }
                    }
                });
    }
}
