/*
 * Checks the user's real name and national ID number and sends them to the server with
 * updateIdCard. onViewClicked validates both formats locally before submitIdCard sends them. A
 * good reply saves the ID number, the real name and a verified flag, and AddCardActivity needs
 * that name to open. An error code goes to UserManager with a callback whose onLoginSuccess
 * repeats the same submit.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.util.ValidateUtils;
import com.yanzhenjie.nohttp.rest.Response;

public class AddIdCardActivity extends BaseTitleActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;

    /**
     * Read from the "jump" extra and 0 when that extra is absent; the value 1 asks for the
     * safety-password step after success.
     */
    private int jumpFrom;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_idcard;
    }

    @Override
    public void initViews2() {
        titleText.setText("实名认证");
        divider.setVisibility(View.VISIBLE);
        jumpFrom = getIntent().getIntExtra("jump", 0);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        String name = etName.getText().toString().trim();
        String idCard = etIdcard.getText().toString().trim();

        // The name is checked before the ID number, so only the first problem is shown.
        if (!ValidateUtils.isValidName(name)) {
            showToast("请输入正确格式的名字");
        } else if (!ValidateUtils.isIdCard(idCard)) {
            showToast("请输入正确的身份证号");
        } else {
            submitIdCard(name,idCard);
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void submitIdCard(final String name, final String idCard) {
        ApiRequests2.updateIdCard(this, name, idCard, new HttpCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String body = response.get();
                LogUtils.logInfo("idCardCertification==>" + body);
                // Bad JSON is logged and leaves httpResult null, and the user is told it failed.
                HttpResult httpResult = null;
                try {
                    httpResult = new Gson().fromJson(body, HttpResult.class);
                } catch (JsonSyntaxException e) {
                    ThrowableExtension.printStackTrace(e);
                    showToast("实名认证失败，请稍后重试");
                }
                if (httpResult != null) {
                    // A non-empty token replaces the stored one even when the status is a failure.
                    if (!TextUtils.isEmpty(httpResult.token)) {
                        SpUtils.putValue("token", httpResult.token);
                    }
                    if (httpResult.status == 1) {
                        showToast("身份证实名认证成功");
                        // Set before finish, so the caller sees RESULT_OK whether or not the
                        // password screen opens next.
                        setResult(RESULT_OK);
                        SpUtils.putValue("idcard", idCard);
                        SpUtils.putValue("userrealname", name);
                        SpUtils.putValue("isVerifyIDCard", 1);
                        int isSafePw = SpUtils.getInt2("isSafePw");
                        // Coming in with jump 1 while isSafePw is stored as 0 opens the password
                        // screen with the MODIFY_SAFEPW item type before this screen closes.
                        if (jumpFrom == 1 && isSafePw == 0) {
                            Intent intent = new Intent(AddIdCardActivity.this, SettingPwActivity2.class);
                            intent.putExtra("itemType", AppConstant.MODIFY_SAFEPW);
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        // After a new login, the callback sends the same name and ID again; a
                        // failed login does nothing.
                        UserManager.handleErrorCode(AddIdCardActivity.this, httpResult.error_code, new UserManager.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                submitIdCard(name,idCard);
                            }

                            @Override
                            public void onLoginFailure() {

                            }
                        });
                    }
                }
            }

            // A transport failure shows no toast and leaves the screen open.
            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });
    }
}
