/*
 * Lets the user give part of their kailedou allowance to another user and confirm it with a
 * security password. The amount is capped at maxKailedou, read from preferences, and a colored
 * hint and the submit button follow the inputs as the user types. Submitting validates locally and
 * then asks AccountPresenter for the recipient; onUserInfo opens the password popup, and the popup
 * sends the password to loadBalance. onBalance then either shows the attempt-limit dialog or calls
 * deductKaidou. The presenter answers through onShow on success, through onDeductFailed, or
 * through onPasswordWrong, which shows the retry dialog.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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

import com.welnenex.ks.R;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.UserInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.util.PreferenceUtils;
import com.welnenex.ks.util.PriceFormatter;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.ac.personalcenter.SettingPwActivity1;
import com.welnenex.ks.ui.ac.personalcenter.SettingPwActivity2;
import com.welnenex.ks.ui.ac.product.order.InputPWView;
import com.welnenex.ks.view.dialog.CommonDialog;

public class SendKailedouActivity extends BaseTitleActivity implements AccountPresenter.AccountView {

    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_kailedou_count)
    EditText etKailedouCount;
    @BindView(R.id.tv_all_give)
    TextView tvAllGive;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Upper bound for the amount, read once in initViews2 from the UnKailedouCount preference;
     * both the typing check and submitTransfer compare against it.
     */
    private int maxKailedou;
    /**
     * Recipient returned by loadUserInfo; onBalance reads its userGUID for the deduction, so it
     * has to be set before a password is entered.
     */
    private UserInfo userInfo;

    private PopupWindow popupWindow;
    private InputPWView inputPwView;

    /**
     * Used only to delay restoring the status bar color after the popup closes.
     */
    private Handler handler = new Handler();

    private AccountPresenter presenter;

    /**
     * Last count received in onBalance; onPasswordWrong adds one to it for the attempt number in
     * the error dialog.
     */
    private int errorCount = 0;

    @OnClick({R.id.fork_user_name, R.id.fork_kailedou_count, R.id.tv_all_give, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fork_user_name:
                etUserName.setText("");
                break;
            case R.id.fork_kailedou_count:
                etKailedouCount.setText("");
                break;
            case R.id.tv_all_give:
                // Fills in the full allowance; the amount watcher then refreshes the hint and the
                // submit button.
                etKailedouCount.setText(String.valueOf(maxKailedou));
                break;
            case R.id.btn_submit:
                submitTransfer();
                break;
        }

    }

    /**
     * 提交转增信息
     */
    private void submitTransfer() {
        // Hides the keyboard first so it does not cover the toasts or the password popup.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        if (ObjectUtils.isEmpty2(etUserName.getText().toString())) {
            showToast("对方用户名不能为空");
        } else if (ObjectUtils.isEmpty2(etKailedouCount.getText().toString())) {
            showToast("凯乐豆数量不能为空");
        } else if (PreferenceUtils.getString2("user_name").equals(etUserName.getText().toString())) {
            showToast("对方用户名不能为自己");
        } else if (Integer.parseInt(etKailedouCount.getText().toString()) > maxKailedou) {
            showToast("赠送凯乐豆超限");
        } else if (Integer.parseInt(etKailedouCount.getText().toString()) < 1) {
            showToast("赠送凯乐豆不能为0");
        } else {
            presenter.loadUserInfo(etUserName.getText().toString());
        }
    }

    /**
     * 显示密码输入弹窗
     */
    private void showPasswordPopup() {
        // Tints the status bar to the popup backdrop while the popup is open; the dismiss listener
        // in initPopupWindow turns it back to white.
        immersionBar.statusBarColor(R.color.popup_backgroup).init();
        popupWindow.showAtLocation(ll_container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The pad is cleared and put into paying mode on every opening, so digits from an earlier
        // attempt do not carry over.
        inputPwView.clearInput();
        inputPwView.setPaying(true);
        inputPwView.playShowAnimation();
    }

    /**
     * 跳转到密码设置页面
     */
    private void jumpToPasswordSetting() {
        // A stored isSafePw of 0 opens SettingPwActivity2 and any other value opens
        // SettingPwActivity1; both receive the MODIFY_SAFEPW item type.
        if (PreferenceUtils.getInt2("isSafePw") == 0) {
            // 用户还未设置过安全密码
            Intent josnInent = new Intent(this, SettingPwActivity2.class);
            josnInent.putExtra("itemType", AppConstant.MODIFY_SAFEPW);
            startActivity(josnInent);
        } else {
            Intent josnInent = new Intent(this, SettingPwActivity1.class);
            josnInent.putExtra("itemType", AppConstant.MODIFY_SAFEPW);
            startActivity(josnInent);
        }
    }

    private void updateGiveHint(boolean isExceed) {
        String hint = "";
        int startIndex = 0;
        int textColor;
        // Color runs from startIndex to the end of the hint. When the limit is exceeded,
        // startIndex stays 0 and the whole warning turns red; otherwise only the words after the
        // last full-width comma take the theme color.
        if (isExceed) {
            hint = "赠送凯乐豆超限，最多可转赠" + PriceFormatter.formatInt(maxKailedou) + "个凯乐豆";
            textColor = ContextCompat.getColor(this, R.color.red);
        } else {
            hint = "可赠送" + PriceFormatter.formatInt(maxKailedou) + "个凯乐豆，全部赠送";
            startIndex = hint.lastIndexOf("，") + 1;
            textColor = ContextCompat.getColor(this, R.color.theme_color);
        }
        SpannableString ss = new SpannableString(hint);
        ss.setSpan(new ForegroundColorSpan(textColor), startIndex, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAllGive.setText(ss);
    }

    /**
     * Checks only that both fields have text; the amount watcher runs this first and can then
     * disable the button again for an over-limit amount.
     */
    private void updateSubmitState() {
        if (ObjectUtils.isEmpty2(etUserName.getText().toString())
                || ObjectUtils.isEmpty2(etKailedouCount.getText().toString())) {
            btnSubmit.setEnabled(false);
            btnSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_submit_gray_c));
        } else {
            btnSubmit.setEnabled(true);
            btnSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_submit_theme));
        }
    }

    /**
     * 输入密码弹窗
     */
    private void initPopupWindow() {
        View contentView = View.inflate(this, R.layout.popup_input_saftpw, null);
        inputPwView = (InputPWView) contentView.findViewById(R.id.inputPWView);
        // onCleared closes the popup; onComplete clears the pad, leaves paying mode and passes a
        // non-null password to loadBalance, whose answer arrives in onBalance.
        inputPwView.setOnPasswordInputListener(new InputPWView.PasswordInputListener() {
            @Override
            public void onCleared() {
                if (popupWindow != null)
                    popupWindow.dismiss();
            }

            @Override
            public void onComplete(String password) {
                if (inputPwView != null) {
                    inputPwView.clearInput();
                    inputPwView.setPaying(false);
                }
                if (password != null)
                    presenter.loadBalance(password);
            }
        });
        // Created once and full-screen, so showPasswordPopup reuses it for every attempt.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popup_pw_anim_style);
        popupWindow.setFocusable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The status bar goes back to white 500 ms after dismissal, and the isDestroyed
                // check skips this if the activity is gone by then, for example after onShow has
                // finished it.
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
     * 密码错误弹窗
     */
    private void showPasswordErrorDialog(final int count) {
        // A count above 4 means five failures: the message says to retry later, and the buttons
        // offer password recovery or cancel. Below that, the remaining tries are 5 - count, so a
        // count of 3 reports two tries left, with forget-password and re-enter buttons.
        String errorMsg = count > 4 ? "交易密码输入错误次数已达5次，请24点之后重试" : "交易密码不正确，您还可以尝试输入" + (5 - count) + "次";
        final String button1 = count > 4 ? "找回密码" : "忘记密码";
        final String button2 = count > 4 ? "取消" : "重新输入";
        final CommonDialog commonDialog = new CommonDialog(this, R.layout.dialog_common2, errorMsg, false, false, new CommonDialog.OnDialogButtonListener() {
            @Override
            public void onResult(Dialog dialog, boolean isCancel) {
                dialog.dismiss();
                // The pad is reset to paying mode whichever button is chosen, ready for another
                // entry.
                if (inputPwView != null) {
                    inputPwView.clearInput();
                    inputPwView.setPaying(true);
                }
                if (isCancel) {
                    // 忘记密码
                    jumpToPasswordSetting();
                } else {
                    // After the fifth failure, the non-recovery button also closes the password
                    // popup.
                    if (count > 4)
                        popupWindow.dismiss();
                }
            }
        });
        commonDialog
                .setConfirmText(button1)
                .setCancelText(button2)
                .show();
    }

    @Override
    public void onDeductFailed() {
        showToast("转增失败");
        // Resets the pad for another try while the popup stays open.
        if (inputPwView != null) {
            inputPwView.clearInput();
            inputPwView.setPaying(true);
        }
    }

    @Override
    public void onBalance(Integer remainErrorCount, String safePw) {
        // The count is stored even when safePw is null, and in that case nothing else happens;
        // onPasswordWrong relies on this stored value.
        errorCount = remainErrorCount;
        if (safePw == null) return;
        // Above 4 means five wrong entries, so the dialog is shown and no deduction is attempted.
        // Otherwise the amount text is parsed again and sent with the recipient's userGUID.
        if (errorCount > 4) {
            // 密码连续错误5次
            showPasswordErrorDialog(errorCount);
        } else {
            if (safePw != null) {
                presenter.deductKaidou(userInfo.userGUID, safePw, Integer.parseInt(etKailedouCount.getText().toString()));
            }
        }
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // A null result does not open the popup, so no password is asked for an unknown recipient.
        if (userInfo != null) {
            showPasswordPopup();
        }
    }

    @Override
    public void onPasswordWrong() {
        showPasswordErrorDialog(errorCount + 1);
    }

    @Override
    public void onShow() {
        // Reports success to the caller and posts REFRESH_USER_LEVEL on the app EventBus so
        // listeners can reload, then closes this screen.
        setResult(RESULT_OK);
        showToast("转增成功");
        EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_USER_LEVEL));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open password popup, and leaves the screen only when no popup is
        // showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public int getLayoutId2() {
        return R.layout.activity_send_kailedou;
    }

    @Override
    public void initViews2() {
        titleText.setText("赠送凯乐豆");
        // Read before updateGiveHint so the first hint already shows the real allowance.
        maxKailedou = PreferenceUtils.getInt2("UnKailedouCount");
        updateGiveHint(false);
        // Starts disabled because both fields are empty; the watchers enable it later.
        btnSubmit.setEnabled(false);
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
            }
        });
        etKailedouCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
                if (ObjectUtils.isNotEmpty(editable.toString())) {
                    // 超出int范围时删掉最后一位
                    if (editable.length() > 10 || Long.parseLong(editable.toString()) > 2147483647) {
                        int index = editable.length();
                        editable.delete(index - 1, index);
                        // Writes the trimmed text back and moves the cursor to its end so typing
                        // continues after the last digit.
                        etKailedouCount.setText(editable);
                        etKailedouCount.setSelection(editable.length());
                    }
                    // An over-limit amount shows the red warning and disables the submit button
                    // with the gray background, overriding what updateSubmitState just set.
                    if (Integer.parseInt(editable.toString()) > maxKailedou) {
                        updateGiveHint(true);
                        btnSubmit.setEnabled(false);
                        btnSubmit.setBackground(ContextCompat.getDrawable(SendKailedouActivity.this, R.drawable.btn_submit_gray_c));
                    } else {
                        updateGiveHint(false);
                    }
                }
            }
        });
        initPopupWindow();
    }

    @Override
    public void initData() {
        // The presenter answers through this activity's AccountView callbacks; the first
        // loadBalance call is made without a password, before any transfer is attempted.
        presenter = new AccountPresenter(this, this);
        presenter.loadBalance(null);
    }
}
