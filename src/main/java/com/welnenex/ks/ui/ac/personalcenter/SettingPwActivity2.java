/*
 * Screen that sets a new password in one of three modes taken from the launching intent: login
 * password, trade password, or password recovery. initViews2 reads the mode plus the user name and
 * mobile, then sets up both input fields. The eye icons switch masking on and off. Submit
 * validates the first field, requires the second to match, hashes the text with MD5 and sends it
 * through ApiRequests2. The response callbacks read the mode again to decide what to save locally
 * and which toast to show, and a shared counter limits resubmits after UserManager handles an
 * error code.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.Md5Util;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.util.ValidateUtils;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.yanzhenjie.nohttp.rest.Response;

public class SettingPwActivity2 extends BaseTitleActivity {


    /**
     * Mode from the "itemType" extra. It sets the title, input limits and validation, picks the
     * endpoint, and decides what is saved on success.
     */
    private int itemType;
    private String mobile;
    private String userName;

    @BindView(R.id.et_pw1)
    EditText etPw1;
    @BindView(R.id.iv_eye1)
    ImageView ivEye1;
    @BindView(R.id.et_pw2)
    EditText etPw2;
    @BindView(R.id.iv_eye2)
    ImageView ivEye2;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    @Override
    public int getLayoutId2() {
        return R.layout.activity_forgetpw2;
    }


    @Override
    public void initViews2() {

        // A missing extra gives 0. finish() only schedules the close, so the rest of this method
        // still runs, with no branch matching.
        itemType = getIntent().getIntExtra("itemType", 0);
        if (itemType == 0) finish();

        if (itemType == AppConstant.MODIFY_LOGINPW) {//设置登录密码

            titleText.setText("设置登录密码");
            // Login mode caps both fields at 13 characters and leaves their input type as the
            // layout defines it.
            etPw1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
            etPw2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});

        } else if (itemType == AppConstant.MODIFY_SAFEPW) {//设置交易密码

            titleText.setText("设置交易密码");
            // Trade mode caps input at 6 characters, opens a numeric keyboard and masks the text.
            // The input type is set before masking, so the fields end up masked.
            etPw1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            etPw2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

            etPw1.setInputType(InputType.TYPE_CLASS_NUMBER);
            etPw2.setInputType(InputType.TYPE_CLASS_NUMBER);

            etPw1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPw2.setTransformationMethod(PasswordTransformationMethod.getInstance());

        } else if (itemType == AppConstant.MODIFY_FORGET) {//忘记密码

            titleText.setText("找回密码");
            // Recovery mode uses the same 13-character cap as login mode.
            etPw1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
            etPw2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        }


        // The extra keys "username" and "moblie" must match what the launching screen puts in the
        // intent.
        userName = getIntent().getStringExtra("username");
        mobile = getIntent().getStringExtra("moblie");

        // In trade-password mode without a mobile extra, name and mobile come from the values
        // saved at login.
        if (TextUtils.isEmpty(mobile) && itemType == AppConstant.MODIFY_SAFEPW) {
            userName = SpUtils.getString2("user_name");
            mobile = SpUtils.getString2("user_moble");
        }

    }


    @Override
    public void initData() {
    }


    /**
     * The generated binding routes clicks from all three views here, already debounced.
     */
    @OnClick({R.id.iv_eye1, R.id.iv_eye2, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_eye1:    //密码显示
                onShow();
                break;
            case R.id.iv_eye2:    //密码显示
                togglePw2Visibility();
                break;
            case R.id.btn_submit:
                onSubmitClicked();
                break;
        }
    }


    //带眼睛的密码输入框----小眼睛图片切换事件
    boolean pw1Hidden = true;
    /**
     * Toggles masking of the first field. pw1Hidden starts true, matching the closed-eye state,
     * and flips on each tap.
     */
    private void onShow() {

        if (pw1Hidden) {
            ivEye1.setImageResource(R.mipmap.eye_black);
            etPw1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pw1Hidden = false;
        } else {
            ivEye1.setImageResource(R.mipmap.eye_no_black);
            etPw1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pw1Hidden = true;
        }

        // Changing the transformation method can move the caret, so it is put back after the last
        // character.
        Editable etable = etPw1.getText();
        Selection.setSelection(etable, etable.length());
    }

    boolean pw2Hidden = true;

    /**
     * Same toggle as onShow, but for the second field and its own flag pw2Hidden.
     */
    private void togglePw2Visibility() {

        if (pw2Hidden) {
            ivEye2.setImageResource(R.mipmap.eye_black);
            etPw2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pw2Hidden = false;
        } else {
            ivEye2.setImageResource(R.mipmap.eye_no_black);
            etPw2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pw2Hidden = true;
        }

        Editable etable = etPw2.getText();
        Selection.setSelection(etable, etable.length());
    }


    //提交-------
    private void onSubmitClicked() {

        //点击让软键盘消失
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token hides the keyboard whichever field has focus.
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);

        String pw1 = etPw1.getText().toString();
        String pw2 = etPw2.getText().toString();


        boolean flag;
        // Trade passwords must be exactly six digits. "12345" fails on length and "12a456" fails
        // the digit check. The length test also rejects "", which isDigitsOnly alone would accept.
        if (itemType == AppConstant.MODIFY_SAFEPW) {
            flag = TextUtils.isDigitsOnly(pw1) && pw1.length() == 6;
            if (!flag) {
                showToast("密码只能为6位纯数字");
                return;
            }

        } else {
            // Other modes reject any space first, so that case gets its own message before the
            // general format check.
            flag = pw1.contains(" ");
            if (flag) {
                showToast("密码不能有空格");
                return;
            }

            flag = ValidateUtils.isValidPassword(pw1);
            if (!flag) {
                showToast("密码只能为6-12位a-zA-Z0-9");
                return;
            }
        }

        // Only the first field is validated. An exact match forces the second field to have the
        // same content, so it needs no separate check.
        if (!pw1.equals(pw2)) {

            showToast("密码不相同");

        } else {
            //md5 处理密码
            String md5pw = Md5Util.md5(pw1.getBytes());

            // Only the hash leaves this method. Recovery mode goes to the reset endpoint, and the
            // other two modes share the update endpoint with itemType passed along.
            if (itemType == AppConstant.MODIFY_FORGET) {
                submitForgetPassword(md5pw, userName, mobile);//找回密码

            } else {
                submitPassword(md5pw, userName, mobile);//设置密码
            }


        }
    }


    /**
     * Shared by both submit methods and never reset here, so together they allow at most three
     * resubmits for the life of this screen.
     */
    int retryCount = 0;

    /**
     * Sends the hashed password and handles the JSON reply. If parsing fails, result stays null
     * and the callback does nothing more, with no toast.
     */
    private void submitPassword(String password, String userName, String mobile) {

        ApiRequests2.updatePassword(this, itemType, password, userName, mobile, new HttpCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.logInfo("onPaySucceed==>" + response.get());
                Gson gson = new Gson();
                HttpResult result = null;
                try {
                    result = gson.fromJson(response.get(), HttpResult.class);
                } catch (JsonParseException e) {
                    LogUtils.logInfo("onPaySucceed parse error==>" + e.getMessage());
                }

                if (result != null) {
                    // A non-empty token in the reply is saved whatever the status.
                    if (!TextUtils.isEmpty(result.token))
                        SpUtils.putValue("token", result.token);

                    if (result.status == 1) {

                        // In login mode the hash, not the plain text, is saved as "user_pw".
                        if (itemType == AppConstant.MODIFY_LOGINPW) { //登陆密码成功
                            //同步密码给本地

                            SpUtils.putValue("user_pw", password);

                            showToast("登录密码修改成功");

                        } else if (itemType == AppConstant.MODIFY_SAFEPW) { //交易密码
                            // The value 1 under "isSafePw" marks that a trade password now exists.
                            SpUtils.putValue("isSafePw", 1);
                            showToast("交易密码修改成功");

                        } else if (itemType == AppConstant.MODIFY_FORGET) { //忘记密码
                            showToast("密码找回成功");
                        }

                        // RESULT_OK tells the calling screen the change succeeded before this
                        // screen closes.
                        setResult(RESULT_OK);
                        finish();

                    } else {
                        // A non-1 status goes to UserManager. If it reports a successful login,
                        // the same request is resent while retryCount is 0, 1 or 2, so a fourth
                        // success callback sends nothing.
                        UserManager.handleErrorCode(SettingPwActivity2.this, result.error_code, new UserManager.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                if (retryCount < 3) {
                                    submitPassword(password, userName, mobile);
                                    retryCount++;
                                }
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




    /**
     * Recovery path. It parses and saves the token like submitPassword, but on success it only
     * shows a toast and finishes, with no result code and nothing stored besides the token.
     */
    private void submitForgetPassword(String password, String userName, String mobile) {

        ApiRequests2.resetPassword(this, password, userName, mobile, new HttpCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {

                Gson gson = new Gson();
                HttpResult result = null;
                try {
                    result = gson.fromJson(response.get(), HttpResult.class);
                } catch (JsonParseException e) {
                    LogUtils.logInfo("forGetReq parse error==>" + e.getMessage());
                }
                LogUtils.logInfo("forGetReq==>" + response.get().toString());
                if (result != null) {
                    //保存token
                    if (!TextUtils.isEmpty(result.token))
                        SpUtils.putValue("token", result.token);

                    if (result.status == 1) {

                        showToast("密码修改成功");
                        finish();
                    } else {
                        UserManager.handleErrorCode(SettingPwActivity2.this, result.error_code, new UserManager.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                if (retryCount < 3) {
                                    submitForgetPassword(password, userName, mobile);
                                    retryCount++;
                                }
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

}
