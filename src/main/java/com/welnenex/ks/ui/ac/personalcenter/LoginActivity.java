/*
 * Logs the user in with a username and hashed password and then, on success, saves the session,
 * sets the push alias and closes. Alongside the request, a background runnable gets the device
 * location, either from a cache under ten minutes old or from a fresh AMap fix. The login callback
 * and the location path share `userGUID` and `locationInfo`, and whichever finishes second calls
 * `uploadLocation`. Clear buttons, the password visibility toggle and the forgot-password and
 * register links are handled by `onViewClicked`.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.bean.LocationInfo;
import com.welnenex.ks.bean.UserInfo;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.helper.LocationHelper;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.jpush.alias.PushHelper;
import com.welnenex.ks.ui.activity.base.BaseAppCompatActivity;
import com.welnenex.ks.util.AppManager;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.MiscUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.util.ValidateUtils;
import com.yanzhenjie.nohttp.rest.Response;

public class LoginActivity extends BaseAppCompatActivity {


    @BindView(R.id.fork_moblie)
    ImageView forkMoblie;
    @BindView(R.id.fork_pw)
    ImageView forkPw;
    @BindView(R.id.et_moblie)
    EditText etMoblie;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.line)
    View line;
    /**
     * This is true while the password is masked, matching the closed-eye icon set in `initViews`.
     * A toggle while it is true reveals the text.
     */
    boolean passwordVisible = true;
    /**
     * This is set only after a successful login. The location paths read it to decide whether they
     * can upload right away.
     */
    private String userGUID;
    /**
     * Filled from the cache or from a fresh fix, and read by the login callback and by
     * `uploadLocation`.
     */
    private LocationInfo locationInfo;

    /**
     * `password` arrives already hashed by `attemptLogin`, and this hash is what
     * `UserManager.saveUserInfo` stores.
     */
    private void login(String userName, final String password) {
        request = ApiRequests2.login(this, userName, password, true, new HttpCallback<String>() {
            @Override
            public void onSucceed(int i, Response<String> response) {
                String result = response.get();
                LogUtils.logInfo("userLogin==>" + result);
                HttpResult<UserInfo> login = new Gson().fromJson(result, new TypeToken<HttpResult<UserInfo>>() {
                }.getType());
                // Status 1 means success, and status 0 hands the error code to `UserManager`. Any
                // other status, and `onFailed`, leave the screen unchanged with no message.
                if (login.status == 1) {
                    UserInfo userInfo = login.result;
                    synchronized (LoginActivity.this) {
                    userGUID = userInfo.userGUID;
                    UserManager.saveUserInfo(login, password);
                    showToast("登录成功");
                    PushHelper.setAlias(userName);
                    // The upload happens here only if the location is already known. Otherwise the
                    // location path uploads later, because `userGUID` is now set.
                    if (locationInfo != null) {
                        uploadLocation(userGUID);
                    }
                    }
                    finish();
                } else if (login.status == 0) {
                    UserManager.handleErrorCode(LoginActivity.this, login.error_code, null);
                }
            }

            @Override
            public void onFailed(int i, Response<String> response) {
            }
        });

    }

    private void togglePasswordVisibility() {
        if (passwordVisible) {
            ivEye.setImageResource(R.mipmap.eye_white);
            etPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordVisible = false;
        } else {
            ivEye.setImageResource(R.mipmap.eye_no_white);
            etPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordVisible = true;
        }
        // After the transformation method changes, the selection is placed at the end of the text.
        // For example, with 8 characters the cursor goes to position 8.
        Editable text = etPw.getText();
        Selection.setSelection(text, text.length());
    }

    private void attemptLogin() {
        // The username is trimmed but the password is not, so spaces in the password count toward
        // validation and the hash.
        String moblie = etMoblie.getText().toString().trim();
        //username验证
        if (!ValidateUtils.isValidNickname(moblie)) {
            showToast("用户名格式错误");
            return;
        }
        String userPassword = etPw.getText().toString();
        //passwd验证
        if (!ValidateUtils.isValidPassword(userPassword)) {
            showToast("密码格式错误");
            return;
        }
        // From here on, only the hash is sent.
        String password = ApiRequests2.hashString(userPassword);

        // The location work runs in parallel with the login request, with no ordering between
        // them. That is why both sides check for the other's data before uploading.
        MiscUtils.runInBackground(locationRunnable);
        login(moblie, password);
    }


    Runnable locationRunnable = new Runnable() {
        @Override
        public void run() {
            long locationTime = SpUtils.getLong2("locationTime");
            long currentTimeSeconds = MiscUtils.currentTimeSeconds();
            long l = currentTimeSeconds - locationTime;
            // A stored time of 0 means no fix has been cached. Otherwise a fix is reused for 600
            // seconds. For example, stored 1000 and now 1500 gives 500, so the cache is used; now
            // 1700 gives 700, so a new fix is requested.
            if (locationTime == 0 || l >= (10 * 60)) {
                //调用定位
                LocationHelper.getInstance().startLocation(locationListener);
            } else {
                String locationInfoString = SpUtils.getString2("locationInfo");
                // If the cached JSON yields no object, a fresh fix is requested instead.
                synchronized (LoginActivity.this) {
                locationInfo = new Gson().fromJson(locationInfoString, LocationInfo.class);
                if (locationInfo == null) {
                    LocationHelper.getInstance().startLocation(locationListener);
                } else {

                    // The login may already have succeeded while this runs. In that case the
                    // cached location is uploaded here.
                    if (!TextUtils.isEmpty(userGUID)) {
                        uploadLocation(userGUID);
                    }
                }
                }
            }
        }
    };

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // The coordinates are turned into strings by concatenation because `LocationInfo` is
            // built from strings here.
            String latitude = "" + aMapLocation.getLatitude();
            String longitude = "" + aMapLocation.getLongitude();
            String address = aMapLocation.getAddress();
            String country = aMapLocation.getCountry();
            String province = aMapLocation.getProvince();
            String city = aMapLocation.getCity();
            String district = aMapLocation.getDistrict();
            synchronized (LoginActivity.this) {
            locationInfo = new LocationInfo(latitude, longitude, country, province, city, district, address);
            // This mirrors the check in the login callback: the upload happens now only if the
            // login has already produced a GUID.
            if (!TextUtils.isEmpty(userGUID)) {
                uploadLocation(userGUID);
            }
            }
            String locationInfoString = new Gson().toJson(locationInfo);
            //将当前定位时间，和定位信息保存
            SpUtils.putValue("locationTime", Long.valueOf(MiscUtils.currentTimeSeconds()));
            SpUtils.putValue("locationInfo", (Object) locationInfoString);
        }
    };


    @Override
    public void initViews() {
        immersionBar.statusBarAlpha(0.3f).init();
        back.setImageResource(R.mipmap.back_white);
        // The opaque white title sits on a toolbar whose background color is 0, which is fully
        // transparent in ARGB.
        title.setTextColor(0xFFFFFFFF);
        title.setText(R.string.login);
        line.setVisibility(View.GONE);
        mToolbar.setBackgroundColor(0);
        // Both clear buttons start hidden. `bindClearButton` shows them once their field has text.
        forkMoblie.setVisibility(View.GONE);
        forkPw.setVisibility(View.GONE);
        ivEye.setImageResource(R.mipmap.eye_no_white);
        bindClearButton(etMoblie, forkMoblie);
        bindClearButton(etPw, forkPw);

        // This is paired with the `AppManager` call in `onDestroy`, which passes the same
        // activity.
        AppManager.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().finish(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * This runs after every edit. A non-empty field shows `button`, and an empty one makes it
     * `INVISIBLE`, which keeps its layout space, unlike the `GONE` set initially.
     */
    public void bindClearButton(EditText etText, final View button) {
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                if (charSequence.length() > 0) {
                    button.setVisibility(View.VISIBLE);
                } else {
                    button.setVisibility(View.INVISIBLE);
                }
            }
        });
    }




    /**
     * The upload sends the current `locationInfo` field, not a parameter. The outcome is only
     * logged.
     */
    public void uploadLocation(String userGUID) {
        ApiRequests2.uploadLoginLocation(this, userGUID, locationInfo, new HttpCallback<String>() {
            @Override
            public void onSucceed(int i, Response<String> response) {
                LogUtils.logInfo("信息录入成功==》"+response.get());
            }

            @Override
            public void onFailed(int i, Response<String> response) {
                LogUtils.logInfo("信息录入失败==》"+response.get());
            }
        });
    }


    @OnClick({R.id.fork_moblie, R.id.fork_pw, R.id.iv_eye, R.id.btn_login, R.id.bt_forget_pw, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fork_moblie:
                // Clearing the text triggers the watcher from `bindClearButton`, which then hides
                // this clear button.
                etMoblie.setText("");
                break;

            case R.id.fork_pw:
                etPw.setText("");
                break;
            case R.id.iv_eye:
                togglePasswordVisibility();
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.bt_forget_pw:
                Intent intent = new Intent(this, SettingPwActivity1.class);
                intent.putExtra("itemType", AppConstant.MODIFY_FORGET);
                startActivity(intent);
                break;
            case R.id.btn_register:
                startActivityOf(RegisterActivity.class);
                break;
        }
    }
}
