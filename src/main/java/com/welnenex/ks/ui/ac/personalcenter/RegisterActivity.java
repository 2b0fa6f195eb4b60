/*
 * Registration screen: the user enters a nickname, a mobile number, an SMS code, a password and an
 * optional recommender number. sendCheckCode validates the number, asks the server for a code and
 * keeps the functionID the server returns. register validates every field in order, refuses to go
 * on until that id exists, hashes the password and posts everything together. On a success status
 * it saves credentials through SpUtils and starts UserManager.login, whose success closes the
 * login screen and this one.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.support.v7.widget.Toolbar;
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
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.bean.CheckCodeResult;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.bean.UserInfo;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.ui.activity.base.BaseAppCompatActivity;
import com.welnenex.ks.util.AppManager;
import com.welnenex.ks.util.ClickUtils;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.util.ValidateUtils;
import com.welnenex.ks.view.CountdownButton;
import com.yanzhenjie.nohttp.rest.Response;

public class RegisterActivity extends BaseAppCompatActivity {
    @BindView(R.id.back)
     ImageView back;
    @BindView(R.id.toolbar)
     Toolbar mToolbar;
    @BindView(R.id.title)
     TextView title;
    @BindView(R.id.line)
     View line;
    @BindView(R.id.right)
     TextView right;
    @BindView(R.id.et_user_name)
     EditText etUserName;
    @BindView(R.id.iv_fork_code)
     ImageView ivForkCode;
    @BindView(R.id.et_user_moblie)
     EditText etUserMoblie;
    @BindView(R.id.et_checkcode)
     EditText etCheckcode;
    @BindView(R.id.et_login_pw)
     EditText etLoginPw;
    @BindView(R.id.btn_register)
     Button btnRegister;
    @BindView(R.id.tv_agreement)
     TextView tvAgreement;
    @BindView(R.id.iv_fork_pw)
     ImageView ivForkPw;
    @BindView(R.id.tick_bt_bg)
     Button tickBtBg;
    @BindView(R.id.iv_fork_moble2)
     ImageView ivForkMoble2;
    @BindView(R.id.et_recommender_moblie)
     EditText etRecommenderMoblie;
    @BindView(R.id.iv_eye)
     ImageView ivEye;


    /**
     * Null until a send-code response has status 1, and register stops with a prompt while it is
     * empty. Nothing here resets it, so a later failed send keeps the previous id.
     */
    private String checkCodeFunctionId; //获取验证码成功后返回的fuctioId
    /**
     * Chooses which transformation togglePasswordVisibility applies next; flipped on every toggle.
     */
    private boolean passwordHidden = true; //密码是否隐藏
    private CountdownButton cntButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

  @Override
    public void initViews() {
      // Resets the timing that register consults through ClickUtils.isDoubleClick.
      ClickUtils.resetClickTime();
      //初始化 顶部栏
      immersionBar.statusBarAlpha(0.3f).init();
      mToolbar.setBackgroundColor(0x00000000);
      back.setImageResource(R.mipmap.back_white);
      title.setTextColor(0xffffffff);
      title.setText(R.string.register);
      line.setVisibility(View.GONE);

      //注册  TEXT 监听
      bindClearButton(etCheckcode, ivForkCode);
      bindClearButton(etLoginPw, ivForkPw);
      bindClearButton(etRecommenderMoblie, ivForkMoble2);

      String registerTxt = getResources().getString(R.string.register_txt);  //设置协议字体
      SpannableStringBuilder spannableString = new SpannableStringBuilder(registerTxt);
      // Colours characters 7 through 16 of register_txt. SpannableStringBuilder throws if the
      // string is shorter than 17 characters, so the string resource and these bounds must change
      // together.
      spannableString.setSpan(new ForegroundColorSpan(CommonUtils.getColor2(R.color.agreement_tv_color)), 7, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      tvAgreement.setText(spannableString);
  }

  /**
   * Clear icons empty their field with setText(""), which fires the watcher from bindClearButton
   * and hides the icon again.
   */
  @OnClick({R.id.tv_finsh, R.id.iv_fork_code, R.id.tick_bt_bg, R.id.btn_register, R.id.iv_fork_pw, R.id.tv_agreement, R.id.iv_fork_moble2, R.id.iv_eye})
   public void onViewClicked(View view) {
     switch (view.getId()) {
         case R.id.tv_finsh:  //完成
             finish();
             break;
         case R.id.iv_fork_code:// 验证码清除按钮
             etCheckcode.setText("");
             break;
         case R.id.iv_fork_pw://密码清除按钮
             etLoginPw.setText("");
             break;
         case R.id.iv_eye: //密码开关
             togglePasswordVisibility();
             break;
         case R.id.iv_fork_moble2:  //推荐人手机号清除按钮
             etRecommenderMoblie.setText("");
             break;
         case R.id.tick_bt_bg://发送验证码(注册)
             sendCheckCode();
             break;
         case R.id.btn_register: //注册
             register();
             break;
         case R.id.tv_agreement://协议
             showToast("跳转到协议");
             break;
     }
   }


  private void bindClearButton(EditText editText, final View clearButton) {
      editText.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
          @Override
          public void afterTextChanged(Editable editable) {
              if (editable.length() > 0) {
                  clearButton.setVisibility(View.VISIBLE);
              } else {
                  // INVISIBLE rather than GONE keeps the icon's space, so the layout does not
                  // shift as text is typed or cleared.
                  clearButton.setVisibility(View.INVISIBLE);
              }
          }
      });
  }

  /*
  * 发送给验证码给手机
  * */
  private void sendCheckCode() {
      // The number is trimmed and validated before the countdown starts, so a bad number neither
      // locks the button nor sends a request.
      String phone = etUserMoblie.getText().toString().trim();
      if(!ValidateUtils.isMobileNumber(phone)){
          showToast("请填写正确的注册手机号");
          return;
      }

      // The countdown starts before the server replies, and neither callback stops it.
      cntButton = new CountdownButton(tickBtBg, "获取验证码", "发送中", 60);
      cntButton.start();

      ApiRequests2.sendSmsCode(this, phone, new HttpCallback<String>() {
          @Override
          public void onSucceed(int what, Response<String> response) {
              String result = response.get();
              LogUtils.logInfo("sendCheckCodeReq==>" + result);
              HttpResult<CheckCodeResult> httpResult = new Gson().fromJson(result, new TypeToken<HttpResult<CheckCodeResult>>() {}.getType());
              // Status 1 carries result.functionID, which register must send back with the code.
              // Status 0 passes the error code to UserManager and shows the server message. Any
              // other status is ignored.
              if (httpResult.status == 1) {
                  checkCodeFunctionId = httpResult.result.functionID;
                  showToast("获取验证码成功，请注意查收");
              } else if (httpResult.status == 0) {
                  UserManager.handleErrorCode(RegisterActivity.this, httpResult.error_code, null);
                  showToast("获取验证码失败： " + httpResult.msg);
              }
          }
          @Override
          public void onFailed(int what, Response<String> response) { }
      });
  }

  //注册
  private  void register(){
      // Returns early on a rapid second tap so two registrations are not posted.
      if (ClickUtils.isDoubleClick()) {
          LogUtils.logInfo("点击了两次");
          return;
      }
      String name = etUserName.getText().toString().trim();  //用户名
      if(!ValidateUtils.isValidNickname(name)){
          showToast("请填写正确的用户名");
          return;
      }

      String phone = etUserMoblie.getText().toString().trim(); //手机号
      if(!ValidateUtils.isMobileNumber(phone)){
          showToast("请填写正确的注册手机号");
          return;
      }

      String checkcode = etCheckcode.getText().toString().trim(); //验证码
      if(!ValidateUtils.isPostalCode(checkcode)){
          showToast("请填写正确的验证码");
          return;
      }

      // Not trimmed, so leading or trailing spaces reach the space check; for example, " abc123"
      // is rejected here rather than silently shortened.
      String password = etLoginPw.getText().toString(); //密码
      if(password.contains(" ")){
          showToast("密码不能有空格");
          return;
      }
      if(!ValidateUtils.isValidPassword(password)){
          showToast("请填写正确的字母或数字的密码,长度6-12");
          return;
      }
      // Checked after the field checks, so input errors are reported before the prompt to fetch a
      // new code.
      if (TextUtils.isEmpty(checkCodeFunctionId)) {
          showToast("请重新获取验证码");
          return;
      }


      // Only this hashed form is sent, and it is also the value stored as user_pw on success.
      String postPw = ApiRequests2.hashString(password);  // 加密后密码
      String recommender = etRecommenderMoblie.getText().toString().trim(); //推荐人
      if(!TextUtils.isEmpty(recommender)){
          if(!ValidateUtils.isMobileNumber(recommender)){
              showToast("请填写正确的邀请人手机号");
              return;
          }
      }else{  //未填写转成空字符串
          recommender = "";
      }


      ApiRequests2.register(this, name, postPw, recommender, phone, checkcode, checkCodeFunctionId, new HttpCallback<String>() {
          @Override
          public void onSucceed(int what, Response<String> response) {
              LogUtils.logInfo("结果==> "+response.get().toString());
              HttpResult<UserInfo> httpResult = new Gson().fromJson(response.get(), new TypeToken<HttpResult<UserInfo>>() {}.getType());

              if (httpResult.status == 1){
                  showToast("注册成功,登录中...");
                  // The credentials are written before UserManager.login runs.
                  SpUtils.putValue("user_pw",postPw);
                  SpUtils.putValue("user_moble",phone);
                  SpUtils.putValue("user_name",name);

                  UserManager.login(RegisterActivity.this, true, new UserManager.LoginCallback() {
                      @Override
                      public void onLoginSuccess() {
                          // Closes LoginActivity through AppManager as well as this screen, so the
                          // user moves past both.
                          AppManager.getInstance().finishActivity(LoginActivity.class);
                          finish();
                      }

                      @Override
                      public void onLoginFailure() {
                          LogUtils.logInfo("登录失败,未知错误");
                      }
                  });
              } else {
                  // Statuses other than 1 are only handed to UserManager.handleErrorCode, and no
                  // toast is shown here.
                  UserManager.handleErrorCode(RegisterActivity.this, httpResult.error_code, null);
              }
          }

          @Override
          public void onFailed(int what, Response<String> response) {
              LogUtils.logInfo("onFailed");
          }
      });

     }

    /**
     * 切换密码的可见性
     */
    private void togglePasswordVisibility() {
        if (passwordHidden) {
            // 显示密码
            etLoginPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivEye.setImageResource(R.mipmap.eye_white);
            passwordHidden = false;
        } else {
            // 隐藏密码
            etLoginPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivEye.setImageResource(R.mipmap.eye_no_white);
            passwordHidden = true;
        }
        // 将光标移动到文本末尾
        Editable text = etLoginPw.getText();
        // Replacing the transformation method can leave the cursor at the start, so the selection
        // is set to the text length, for example 8 for an eight-character password.
        Selection.setSelection(text, text.length());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cntButton != null) {
            cntButton.cancel();
        }
    }

}
