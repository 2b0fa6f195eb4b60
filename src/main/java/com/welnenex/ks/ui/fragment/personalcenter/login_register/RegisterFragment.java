/*
 * Registration screen that collects a user name, mobile number, SMS code, password and an optional
 * recommender mobile, and registers the user. Tapping the code button validates the mobile number,
 * starts a countdown on that button and requests a code; a successful reply stores the functionId.
 * Submitting checks every field in turn, stops at the first failure with a toast, and needs that
 * stored functionId before it sends the hashed password. On success it saves credentials to
 * preferences, sets the push alias and logs in; a successful login posts refresh events and closes
 * all activities.
 */
package com.welnenex.ks.ui.fragment.personalcenter.login_register;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnenex.ks.R;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CheckCodeResult;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.bean.UserInfo;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.jpush.alias.PushHelper;
import com.welnenex.ks.ui.activity.base.BaseFragment;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;
import com.welnenex.ks.util.AppManager;
import com.welnenex.ks.util.ClickUtils;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.PreferenceUtils;
import com.welnenex.ks.util.ValidateUtils;
import com.welnenex.ks.view.CountdownButton;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 描    述： 注册
 */

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_login_pw)
    EditText etLoginPw;
    @BindView(R.id.iv_fork_pw)
    ImageView ivForkPw;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.et_user_moblie)
    EditText etUserMoblie;
    @BindView(R.id.tick_bt_bg)
    Button tickBtBg;
    @BindView(R.id.et_checkcode)
    EditText etCheckcode;
    @BindView(R.id.iv_fork_code)
    ImageView ivForkCode;
    @BindView(R.id.et_recommender_moblie)
    EditText etRecommenderMoblie;
    @BindView(R.id.iv_fork_moble2)
    ImageView ivForkMoble2;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * True while the password field masks its text; togglePasswordVisibility flips it together
     * with the eye icon.
     */
    private boolean passwordHidden = true;
    /**
     * Set only by a successful SMS code reply and required by submitRegister, which ties a
     * registration to the code request that preceded it.
     */
    private String functionId;
    /**
     * Holds only the most recently started countdown, so onDestroyView cancels that one.
     */
    private CountdownButton cntButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initViews() {
        // Each field shows its clear icon only while it has text.
        bindClearIconVisibility(etCheckcode, ivForkCode);
        bindClearIconVisibility(etLoginPw, ivForkPw);
        bindClearIconVisibility(etRecommenderMoblie, ivForkMoble2);

        String text = getResources().getString(R.string.register_txt);
        SpannableStringBuilder sp = new SpannableStringBuilder(text);
        // The resource must contain 《 before 》, or indexOf gives -1 and setSpan fails. If 《 is at
        // index 4 and 》 at index 9, the span covers 4 to 10, so both brackets are colored along
        // with the title between them.
        sp.setSpan(new ForegroundColorSpan(CommonUtils.getColor2(R.color.agreement_tv_color)), text.indexOf(
                "《"), text.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(sp);
    }

    private void bindClearIconVisibility(EditText editText, View clearIcon) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the field does not
                    // resize as text comes and goes.
                    clearIcon.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so it does not keep updating a button whose view has been torn down.
        if (cntButton != null) {
            cntButton.cancel();
        }
    }

    @OnClick({R.id.iv_fork_pw, R.id.iv_eye, R.id.tick_bt_bg, R.id.iv_fork_code, R.id.iv_fork_moble2,
            R.id.tv_agreement, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fork_pw:
                etLoginPw.setText("");
                break;
            case R.id.iv_eye:
                togglePasswordVisibility();
                break;
            case R.id.tick_bt_bg:
                // Requests an SMS code for the entered mobile number, not a status bar change.
                initImmersionBar();
                break;
            case R.id.iv_fork_code:
                etCheckcode.setText("");
                break;
            case R.id.iv_fork_moble2:
                etRecommenderMoblie.setText("");
                break;
            case R.id.tv_agreement:
                CommonWebActivity.start(getActivity(), "http://www.company.example/OtherPage/Agreement.html", "用户注册协议");
                break;
            case R.id.btn_register:
                submitRegister();
                break;
        }
    }

    private void initImmersionBar() {
        String moble = etUserMoblie.getText().toString().trim();
        if (!ValidateUtils.isMobileNumber(moble)) {
            showToast("请填写正确的注册手机号");
            return;
        }
        // Starts the countdown before the request is sent, so the button changes its label at
        // once. A new countdown object is made on every valid tap.
        cntButton = new CountdownButton(tickBtBg, "获取验证码", "发送中", 60);
        cntButton.start();
        sendCheckCodeReq(moble);
    }

    private void sendCheckCodeReq(final String moble) {
        ApiRequests2.sendSmsCode(getActivity(), moble, new HttpCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = response.get();
                LogUtils.logInfo("sendCheckCodeReq==>" + result);
                HttpResult<CheckCodeResult> httpResult = new Gson().fromJson(result, new
                        TypeToken<HttpResult<CheckCodeResult>>() {
                        }.getType());
                // Status 1 stores the functionId and status 0 hands error_code to UserManager and
                // shows msg. Any other status does nothing, and a failed request leaves functionId
                // as it was.
                if (httpResult.status == 1) {
                    functionId = httpResult.result.functionID;
                    showToast("获取验证码成功，请注意查收");
                } else if (httpResult.status == 0) {
                    UserManager.handleErrorCode(getActivity(), httpResult.error_code, null);
                    showToast("获取验证码失败： " + httpResult.msg);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });
    }

    private void togglePasswordVisibility() {
        if (passwordHidden) {
            etLoginPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivEye.setImageResource(R.mipmap.login_eye);
            passwordHidden = false;
        } else {
            etLoginPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivEye.setImageResource(R.mipmap.login_eye_no);
            passwordHidden = true;
        }
        Editable etext = etLoginPw.getText();
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        Selection.setSelection(etext, etext.length());
    }

    private void submitRegister() {
        // A second tap within ClickUtils' window is dropped, so a double tap sends only one
        // registration.
        if (ClickUtils.isDoubleClick()) {
            LogUtils.logInfo("点击了两次");
            return;
        }

        final String userName = etUserName.getText().toString().trim();
        if (!ValidateUtils.isValidNickname(userName)) {
            showToast("请填写正确的用户名");
            return;
        }

        final String moble = etUserMoblie.getText().toString().trim();
        if (!ValidateUtils.isMobileNumber(moble)) {
            showToast("请填写正确的注册手机号");
            return;
        }

        String code = etCheckcode.getText().toString().trim();
        // The code must pass ValidateUtils.isPostalCode before anything is sent.
        if (!ValidateUtils.isPostalCode(code)) {
            showToast("请填写正确的验证码");
            return;
        }

        // Unlike the other fields the password is not trimmed, so any space, even at the ends, is
        // rejected here before the format check runs.
        String pw = etLoginPw.getText().toString();
        if (pw.contains(" ")) {
            showToast("密码不能有空格");
            return;
        } else if (!ValidateUtils.isValidPassword(pw)) {
            showToast("请填写正确的字母或数字的密码,长度6-12");
            return;
        }

        // Empty when no code was requested or the code request did not succeed.
        if (TextUtils.isEmpty(functionId)) {
            showToast("请重新获取验证码");
            return;
        }
        // Only this hash is sent and stored; the plain password is not kept.
        final String hashPw = ApiRequests2.hashString(pw);

        String recommender = etRecommenderMoblie.getText().toString().trim();
        // The recommender is optional: an empty field is sent as an empty string, and non-empty
        // text must be a valid mobile number.
        if (TextUtils.isEmpty(recommender)) {
            recommender = "";
        } else if (!ValidateUtils.isMobileNumber(recommender)) {
            showToast("请填写正确的邀请人手机号");
            return;
        }

        ApiRequests2.register(getActivity(), userName, hashPw, recommender, moble, code, functionId, new HttpCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.logInfo("结果==> " + response.get().toString());
                HttpResult<UserInfo> httpResult = new Gson().fromJson(response.get(), new TypeToken<HttpResult<UserInfo>>() {
                }.getType());
                if (httpResult.status == 1) {
                    showToast("注册成功,登录中...");
                    // The hashed password, mobile and name are written to preferences before the
                    // login call starts.
                    PreferenceUtils.putValue("user_pw", (Object) hashPw);
                    PreferenceUtils.putValue("user_moble", (Object) moble);
                    PreferenceUtils.putValue("user_name", (Object) userName);
                    PushHelper.setAlias(userName);
                    UserManager.login(getActivity(), true, new UserManager.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            // Three refresh events are posted, the last carrying 0, before every
                            // activity is finished, so listeners receive them while the app is
                            // still open.
                            EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_MINE_DATA));
                            EventBus.getInstance().post(new BusObj<>(RefreshCode.LOGIN_SUCCESS));
                            EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_SC_COUNT, 0));
                            AppManager.getInstance().finishAll();
                            getActivity().finish();
                        }

                        @Override
                        public void onLoginFailure() {
                            // A failed login is only logged; the user stays on this screen with no
                            // toast.
                            LogUtils.logInfo("登录失败,未知错误");
                        }
                    });
                } else {
                    // Any status other than 1 goes to UserManager with error_code and shows no
                    // toast from here.
                    UserManager.handleErrorCode(getActivity(), httpResult.error_code, null);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A network failure is only logged, with no message to the user.
                LogUtils.logInfo("onFailed");
            }
        });

    }
}
