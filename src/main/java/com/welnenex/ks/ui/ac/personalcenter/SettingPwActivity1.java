/*
 * Drives SMS-code verification for several account tasks chosen by the itemType extra: changing
 * the login or transaction password, recovering a password with a username, and the two steps of
 * changing the bound mobile number. Sending a code starts a countdown on the send button and, on
 * success, stores the server's functionID. Submitting validates the form, requires that functionID
 * and calls one of three server paths. Password tasks end by opening SettingPwActivity2; the first
 * mobile step reopens this activity in its second mode, which submits the change and updates the
 * stored number.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CheckCodeResult;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.bean.UserInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.PreferenceUtils;
import com.welnenex.ks.util.ValidateUtils;
import com.welnenex.ks.view.CountdownButton;
import com.yanzhenjie.nohttp.rest.Response;

public class SettingPwActivity1 extends BaseTitleActivity {

    @BindView(R.id.et_moblie)
    EditText etMoblie;
    @BindView(R.id.et_checkcode)
    EditText etCheckcode;
    @BindView(R.id.btn_sendcode)
    Button btnSendcode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.ll_username)
    LinearLayout llUsername;
    @BindView(R.id.v_username)
    View vUsername;

    /**
     * Selects the task; read from the intent in initViews2 and compared against AppConstant values
     * in every later step.
     */
    private int itemType;
    /**
     * functionID returned by the last successful send; empty until then, which blocks submission.
     */
    private String functionId;

    /**
     * Old number, code and functionID handed over by the first mobile-change step; set only in the
     * MODIFY_MOBLIE_2 mode.
     */
    private String  oldMobile;
    private String oldCheckCode;
    private String oldFunctionId;
    /**
     * Countdown for the most recent send, kept so onDestroy can cancel it.
     */
    private CountdownButton cntButton;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_forgetpw1;
    }

    @Override
    public void initViews2() {
        // An itemType of 0, which is also the value for a missing extra, means no task was given,
        // so the screen closes.
        itemType = getIntent().getIntExtra("itemType", 0);
        if (itemType == 0) {
            finish();
        }
        String moblie = PreferenceUtils.getString2("user_moble");


        // Prefilled with the stored number; the password modes and the first mobile step lock the
        // field so the code goes to that number, while the second mobile step and password
        // recovery clear it for typing.
        etMoblie.setText(moblie);
        if (itemType == AppConstant.MODIFY_LOGINPW) {
            titleText.setText("修改登录密码");
            etMoblie.setFocusable(false);
            etMoblie.setFocusableInTouchMode(false);
        } else if (itemType == AppConstant.MODIFY_SAFEPW) {
            titleText.setText("修改交易密码");
            etMoblie.setFocusable(false);
            etMoblie.setFocusableInTouchMode(false);
        }else if (itemType==AppConstant.MODIFY_MOBLIE){
            titleText.setText("修改手机号");
            etMoblie.setFocusable(false);
            etMoblie.setFocusableInTouchMode(false);
            itemType = getIntent().getIntExtra("itemType", 0);
        }else if (itemType==AppConstant.MODIFY_MOBLIE_2){
            titleText.setText("修改手机号");
            itemType = getIntent().getIntExtra("itemType", 0);
            etMoblie.setHint("输入新手机号码");
            btnSubmit.setText("确认修改");
            // Carries forward what the first step verified; changeMobile sends these together with
            // the new values.
            oldMobile = getIntent().getStringExtra("oldMoblie");
            oldCheckCode = getIntent().getStringExtra("oldCheckCode");
            oldFunctionId = getIntent().getStringExtra("oldFunctionID");
            etMoblie.setText("");

        }else if (itemType==AppConstant.MODIFY_FORGET){
            titleText.setText("找回密码");
            itemType = getIntent().getIntExtra("itemType", 0);
            etMoblie.setText("");
            // Only this mode shows the username row, which onShow then validates instead of using
            // the stored user name.
            llUsername.setVisibility(View.VISIBLE);
            vUsername.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 修改绑定手机号码
     */
    private void changeMobile(final String newMobile,final String newCheckCode){
        // Sends the old number, code and functionID with the new number, this screen's functionId
        // and the earlier step's functionID. The reply is parsed as a raw HttpResult only for its
        // token, status and error_code.
        ApiRequests2.updateMobileNum(SettingPwActivity1.this, oldMobile, oldCheckCode,newMobile, newCheckCode, functionId, oldFunctionId, new HttpCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.logInfo("onPaySucceed==>" + response.get());
                HttpResult<String> httpResult = null;
                try {
                    // A malformed body leaves httpResult null, and the method then does nothing
                    // further.
                    httpResult = new Gson().fromJson(response.get(), HttpResult.class);
                } catch (JsonSyntaxException e) {
                    ThrowableExtension.printStackTrace(e);
                }

                if (httpResult != null) {
                    // A non-empty token in the reply replaces the stored one, whether or not the
                    // change succeeded.
                    if (!TextUtils.isEmpty(httpResult.token)) {
                        PreferenceUtils.putValue("token", httpResult.token);
                    }

                    LogUtils.logInfo("手机号"+PreferenceUtils.getString2("user_moble"));

                    // On status 1 the new number is saved, listeners of REFRESH_MINE_MOBILE are
                    // told to refresh and the screen closes; other statuses go to UserManager, and
                    // a successful re-login repeats the same request.
                    if (httpResult.status == 1) {
                        PreferenceUtils.putValue("user_moble", newMobile);
                        LogUtils.logInfo("手机号"+PreferenceUtils.getString2("user_moble"));

                        EventBus.getInstance().post(new BusObj(RefreshCode.REFRESH_MINE_MOBILE));
                        finish();
                    } else {
                        UserManager.handleErrorCode(SettingPwActivity1.this, httpResult.error_code, new UserManager.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                changeMobile(newMobile, newCheckCode);
                            }

                            @Override
                            public void onLoginFailure() {

                            }
                        });
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });
    }

    @OnClick({R.id.btn_sendcode, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sendcode:
                sendCheckCode();
                break;
            case R.id.btn_submit:
                onShow();
                break;
        }
    }

    /**
     * For password tasks the username and mobile are first checked as a pair; only on success is
     * the SMS code verified.
     */
    private void verifySmsCode(final String username, final String mobile, final String checkCode){
        ApiRequests2.checkUserNameAndMobile(SettingPwActivity1.this, username, mobile, new ObjectCallback<String>() {
            @Override
            public void onSucceed(int what, String value) {
                verifyCheckCode(username,mobile,checkCode,functionId);
            }

            @Override
            public void onFailed(int what) {
            }
        });
    }

    /**
     * Checks run in order of username, mobile, code, then functionId, stopping at the first
     * failure with a toast.
     */
    private void onShow() {

        String username = etUsername.getText().toString().trim();

        // When the row is GONE the stored user name is used; when it is VISIBLE the typed name
        // must pass the nickname check.
        if(llUsername.getVisibility()==View.GONE){
            username = PreferenceUtils.getString2("user_name");

        }else if(llUsername.getVisibility()==View.VISIBLE){
            if(!ValidateUtils.isValidNickname(username)){
                showToast("用户名格式错误");
                return;
            }
        }

        String moblie = etMoblie.getText().toString().trim();
        if (!ValidateUtils.isMobileNumber(moblie)) {
            showToast("请填写正确的注册手机号");
            return;
        }
        String checkCode = etCheckcode.getText().toString().trim();
        // The code is checked with ValidateUtils.isPostalCode, so it must pass that format rule
        // before any request is made.
        if (!ValidateUtils.isPostalCode(checkCode)) {
            showToast("请填写正确的验证码");
            return;
        }
        // functionId is set only by a successful send, so submitting before one asks for a new
        // code.
        if (TextUtils.isEmpty(functionId)) {
            showToast("请重新获取验证码");
            return;
        }

        // The first mobile step skips the username check, the second submits the change, and every
        // other mode verifies username and mobile before the code.
        if (itemType == AppConstant.MODIFY_MOBLIE) {
            verifyCheckCode(username,moblie, checkCode, functionId);
        } else if (itemType == AppConstant.MODIFY_MOBLIE_2) {
            changeMobile(moblie,checkCode);
        }else {
            verifySmsCode(username,moblie,checkCode);
        }
    }

    /**
     * The functionId parameter shadows the field; it is the value passed on to the next screen and
     * to any retry.
     */
    private void verifyCheckCode(final String userName, final String mobile, final String checkCode, final String functionId){
        ApiRequests2.verifySmsCodeWithUser(SettingPwActivity1.this, userName, mobile, checkCode, functionId, new HttpCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String strResult = response.get();
                LogUtils.logInfo("checkSms==>" + strResult);
                HttpResult<UserInfo> hrUserInfo = null;
                try {
                    // The TypeToken keeps the UserInfo type argument so Gson can build a typed
                    // HttpResult.
                    hrUserInfo = new Gson().fromJson(strResult, new TypeToken<HttpResult<UserInfo>>(){}.getType());
                } catch (JsonSyntaxException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                if (hrUserInfo == null) {
                    return;
                }
                // On status 1 the next screen opens and this one closes: MODIFY_MOBLIE reopens
                // this activity as MODIFY_MOBLIE_2 with the verified number, code and functionId,
                // while other modes pass itemType, username and mobile to SettingPwActivity2.
                if (hrUserInfo.status == 1) {
                    if (itemType == AppConstant.MODIFY_MOBLIE) {
                        Intent intent = new Intent(SettingPwActivity1.this, SettingPwActivity1.class);
                        intent.putExtra("itemType", AppConstant.MODIFY_MOBLIE_2);
                        intent.putExtra("oldMoblie",mobile);
                        intent.putExtra("oldCheckCode",checkCode);
                        intent.putExtra("oldFunctionID",functionId);
                        startActivity(intent);
                        finish();
                    }else {
                        Intent intent = new Intent(SettingPwActivity1.this, SettingPwActivity2.class);
                        intent.putExtra("itemType", itemType);
                        intent.putExtra("username", userName);
                        intent.putExtra("moblie", mobile);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    // Error codes go to UserManager; if that leads to a successful login, the same
                    // verification is retried with the same arguments.
                    UserManager.handleErrorCode(SettingPwActivity1.this, hrUserInfo.error_code, new UserManager.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            verifyCheckCode(userName,mobile,checkCode,functionId);
                        }

                        @Override
                        public void onLoginFailure() {

                        }
                    });
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendCheckCode() {
        String moblie = etMoblie.getText().toString().trim();
        if (!ValidateUtils.isMobileNumber(moblie)) {
            showToast("请填写正确的注册手机号");
            return;
        }

        // In the second mobile step the new number must differ from the stored one, and a missing
        // stored number stops the send.
        if (itemType == AppConstant.MODIFY_MOBLIE_2) {

            String oldMobile = PreferenceUtils.getString2("user_moble");
            if (TextUtils.isEmpty(oldMobile)) {
                showToast("未知错误");
                return;
            }
            if (moblie.equals(oldMobile)) {
                showToast("新手机号不能与旧手机号相同");
                return;
            }

        }

        // The 60 countdown on the send button starts before the request is made, regardless of its
        // outcome.
        cntButton = new CountdownButton(btnSendcode, "获取验证码", "发送中", 60);
        cntButton.start();
        ApiRequests2.sendSmsCode(SettingPwActivity1.this, moblie, new HttpCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String strResult = response.get();
                LogUtils.logInfo("sendCheckCodeReq==>" + strResult);
                HttpResult<CheckCodeResult> result = null;
                try {
                    result = new Gson().fromJson(strResult, new TypeToken<HttpResult<CheckCodeResult>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                if (result == null) {
                    return;
                }
                if (result.status == 1) {
                    CheckCodeResult checkCodeResult = result.result;
                    // The functionID returned here is what onShow requires and what the later
                    // requests send.
                    functionId = checkCodeResult.functionID;

                    LogUtils.logInfo("result==>"+functionId.toString());
                    showToast("获取验证码成功，请注意查收");
                } else if(result.status == 0 ){
                    // Status 0 goes to UserManager with no retry callback, and the server's msg is
                    // shown.
                    UserManager.handleErrorCode(SettingPwActivity1.this, result.error_code, null);
                    showToast("获取验证码失败： " + result.msg);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cntButton is null if no code was ever sent; otherwise the last countdown is cancelled
        // along with the activity.
        if (cntButton != null) {
            cntButton.cancel();
        }
    }
}
