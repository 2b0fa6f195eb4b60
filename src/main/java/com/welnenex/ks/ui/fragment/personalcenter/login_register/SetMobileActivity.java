/*
 * Screen that verifies a mobile number by SMS code and returns it to the activity that started it.
 * The send button validates the number, starts a countdown and requests a code, keeping the
 * functionId from a successful reply. Submit validates the number and code, requires that
 * functionId and asks the server to verify the code. When verification succeeds the number, code
 * and functionId are returned with result code 2000 and the screen closes.
 */
package com.welnenex.ks.ui.fragment.personalcenter.login_register;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.bean.CheckCodeResult;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.ValidateUtils;
import com.welnenex.ks.view.CountdownButton;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 描    述：绑定手机号
 */

public class SetMobileActivity extends BaseTitleActivity {

    @BindView(R.id.et_moblie)
    EditText etMoblie;
    @BindView(R.id.btn_sendcode)
    Button btnSendcode;
    @BindView(R.id.et_checkcode)
    EditText etCheckcode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Set only by a successful code request; it is checked before verification and passed back to
     * the caller.
     */
    private String functionId;
    /**
     * Only the latest countdown is kept, so onDestroy cancels that one.
     */
    private CountdownButton cntButton;

    @Override
    public int getLayoutId2() {
        // Uses the activity_forgetpw1 layout; initViews2 changes its title and button label.
        return R.layout.activity_forgetpw1;
    }

    @Override
    public void initViews2() {
        // titleText comes from BaseTitleActivity.
        titleText.setText("绑定手机号");
        btnSubmit.setText("完成");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_sendcode, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sendcode:
                sendCheckCode();
                break;
            case R.id.btn_submit:
                // Validates the inputs and then sends the code for server verification.
                onShow();
                break;
        }
    }

    private void onShow() {
        final String moblieNum = etMoblie.getText().toString().trim();
        if (!ValidateUtils.isMobileNumber(moblieNum)) {
            showToast("请填写正确的注册手机号");
            return;
        }
        final String checkCode = etCheckcode.getText().toString().trim();
        if (!ValidateUtils.isPostalCode(checkCode)) {
            showToast("请填写正确的验证码");
            return;
        }

        // Empty when no code was requested or the request failed, so the user must ask for a new
        // code.
        if (TextUtils.isEmpty(functionId)) {
            showToast("请重新获取验证码");
            return;
        }

        checkSmsCode(moblieNum, checkCode);
    }

    private void checkSmsCode(final String mobileNum, final String checkCode) {
        ApiRequests2.verifySmsCode(SetMobileActivity.this, mobileNum, checkCode, functionId, new HttpCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String resp = response.get();
                LogUtils.logInfo("checkSms==>" + resp);
                HttpResult<String> httpResult = new Gson().fromJson(resp, new TypeToken<HttpResult<String>>() {
                }.getType());
                // The caller must read result code 2000 and these exact extra keys, including the
                // spellings moblieNum and functionID.
                if (httpResult.status == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("moblieNum", mobileNum);
                    intent.putExtra("checkCode", checkCode);
                    intent.putExtra("functionID", functionId);
                    setResult(2000, intent);
                    finish();
                } else if (httpResult.status == 0) {
                    // Status 0 shows the server message only when one is present; any other
                    // status, or a failed request, shows nothing.
                    if (httpResult.msg != null) {
                        showToast(httpResult.msg);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });
    }

    private void sendCheckCode() {
        String moblieNum = etMoblie.getText().toString().trim();
        if (!ValidateUtils.isMobileNumber(moblieNum)) {
            showToast("请填写正确的注册手机号");
            return;
        }
        // The countdown starts before the request is sent and keeps running whether the request
        // succeeds or fails.
        cntButton = new CountdownButton(btnSendcode, "获取验证码", "发送中", 60);
        cntButton.start();
        ApiRequests2.sendSmsCode(SetMobileActivity.this, moblieNum, new HttpCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = response.get();
                LogUtils.logInfo("sendCheckCodeReq==>" + result);
                HttpResult<CheckCodeResult> httpResult = new Gson().fromJson(result, new
                        TypeToken<HttpResult<CheckCodeResult>>() {
                        }.getType());
                // Status 1 stores the functionId for onShow and checkSmsCode. Status 0 hands
                // error_code to UserManager and shows msg.
                if (httpResult.status == 1) {
                    CheckCodeResult checkCodeResult = httpResult.result;
                    functionId = checkCodeResult.functionID;
                    LogUtils.logInfo("result==>" + functionId.toString());
                    showToast("获取验证码成功，请注意查收");
                } else if (httpResult.status == 0) {
                    UserManager.handleErrorCode(SetMobileActivity.this, httpResult.error_code, null);
                    showToast("获取验证码失败： " + httpResult.msg);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating the button after the activity is
        // destroyed.
        if (cntButton != null) {
            cntButton.cancel();
        }
    }
}
