/*
 * Runs the login tab. It supports password login with a phone or user name, and QQ and WeChat
 * logins that get an open id and then ask the server whether that id is already tied to an
 * account. A password login validates and hashes the password, starts a location lookup in the
 * background and sends the request right away. The login callback and the location code share
 * userGuid and locationInfo, and whichever side finishes second uploads the location. An open id
 * with no account opens SetMobileActivity, whose result goes to bindMobile. The bound-id path and
 * the bind path both end in handleUserInfo, which saves the session, posts refresh events on the
 * bus and finishes the host activity.
 */
package com.welnenex.ks.ui.fragment.personalcenter.login_register;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.squareup.otto.Subscribe;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnenex.ks.App;
import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.bean.LocationInfo;
import com.welnenex.ks.bean.UserInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.helper.LocationHelper;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.jpush.alias.PushHelper;
import com.welnenex.ks.ui.activity.base.BaseFragment;
import com.welnenex.ks.ui.ac.personalcenter.SettingPwActivity1;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.MiscUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.util.ValidateUtils;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoginFragment_ViewBinding fills the BindView fields and sends the clicks it wires up to
 * onViewClicked.
 */
public class LoginFragment extends BaseFragment {


    @BindView(R.id.et_moblie)
    EditText etMoblie;
    @BindView(R.id.fork_moblie)
    ImageView forkMoblie;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.fork_pw)
    ImageView forkPw;
    @BindView(R.id.iv_eye)
    ImageView ivEye;


    /**
     * Avatar URL from the QQ profile request or the WeChat event. It is sent only by
     * registerOpenId when a phone number is bound, and it is still null if the QQ profile request
     * has not returned by then.
     */
    private String headImgUrl;
    private String openId;
    /**
     * Stays 0 until a third-party login starts. The QQ flow sets it to 1 and the WeChat event sets
     * it to 2, and the same value is stored under open_id_type and sent to the server.
     */
    private int openIdType = 0;

    /**
     * Created and registered in initViews before any click can reach loginWithWeixin.
     */
    private com.tencent.mm.opensdk.openapi.IWXAPI wxApi;

    /**
     * A new instance is created on every QQ click by loginWithQq.
     */
    private com.tencent.tauth.Tencent tencent;

    /**
     * Receives the QQ authorization result, both from tencent.login and from onActivityResult with
     * request code 11101.
     */
    private com.tencent.tauth.IUiListener qqListener = new com.tencent.tauth.IUiListener() {
        @Override
        public void onCancel() {
            showToast("授权取消！");
        }

        @Override
        public void onError(com.tencent.tauth.UiError uiError) {
            LogUtils.logInfo("IUiListener onError code:" + uiError.errorCode + ", msg:"
                    + uiError.errorMessage + ", detail:" + uiError.errorDetail);
            showToast("授权出错！");
        }

        @Override
        public void onComplete(Object o) {
            LogUtils.logInfo("loginListener onComplete");
            // The openid is read and the server check is started before the token fields are read.
            // If access_token or expires_in is missing, the JSONException skips only the profile
            // fetch, and the check is already under way.
            JSONObject jsonObject = (JSONObject) o;
            try {
                openId = jsonObject.getString("openid");
                openIdType = 1;
                thirdPartyLogin(openIdType);
                String accessToken = jsonObject.getString("access_token");
                String expiresIn = jsonObject.getString("expires_in");
                tencent.setAccessToken(accessToken, expiresIn);
                tencent.setOpenId(openId);
                // The profile request uses the token and openid just set, and its result only
                // fills headImgUrl.
                com.tencent.connect.UserInfo mInfo = new com.tencent.connect.UserInfo(getActivity(), tencent.getQQToken());
                mInfo.getUserInfo(userInfoListener);
            } catch (JSONException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    };

    /**
     * Handles only the QQ profile response; its one effect on this fragment is setting headImgUrl.
     */
    private com.tencent.tauth.IUiListener userInfoListener = new com.tencent.tauth.IUiListener() {
        @Override
        public void onCancel() {
            showToast("授权取消！");
        }

        @Override
        public void onError(com.tencent.tauth.UiError uiError) {
            LogUtils.logInfo("IUiListener onError code:" + uiError.errorCode + ", msg:"
                    + uiError.errorMessage + ", detail:" + uiError.errorDetail);
            showToast("授权出错！");
        }

        @Override
        public void onComplete(Object o) {
            LogUtils.logInfo("userinfoListener onComplete o = " + o.toString());
            JSONObject jsonObject = (JSONObject) o;
            try {
                // If figureurl_qq_2 is missing, the exception is caught and headImgUrl keeps its
                // previous value.
                headImgUrl = jsonObject.getString("figureurl_qq_2");
            } catch (JSONException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    };

    private void loginWithWeixin() {
        // When WeChat is not installed, no request is sent. The WeChat openid reaches this
        // fragment only through the REFRESH_WX_LOGIN event handled by loginReceiver.
        if (wxApi!=null&&wxApi.isWXAppInstalled()) {
            com.tencent.mm.opensdk.modelmsg.SendAuth.Req req = new com.tencent.mm.opensdk.modelmsg.SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            wxApi.sendReq(req);
        }else {
            showToast("用户未安装微信");
        }
    }

    /**
     * Starts as true to match the password masking and the login_eye_no icon set in initViews.
     */
    boolean passwordHidden = true;


    /**
     * Null until a cached or fresh fix arrives. The background task and the login callback read
     * and write it inside synchronized blocks on this fragment.
     */
    private LocationInfo locationInfo;

    /**
     * Kept so that onDestroyView can cancel a login that is still running.
     */
    protected Request<String> loginRequest;

    /**
     * Set only when a password login succeeds. Until then, a location that arrives is cached but
     * not uploaded.
     */
    private String userGuid;

    /**
     * Started by attemptLogin through MiscUtils.runInBackground, so it runs at the same time as
     * the login request.
     */
    Runnable locationTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // 缓存的定位未过期则直接使用,否则重新定位
            long locationTime = SpUtils.getLong2("locationTime");
            long nowTime = MiscUtils.currentTimeSeconds();
            // A locationTime of 0 means no fix has been stored. Example: a fix stored at 1000 s
            // and checked at 1450 s gives 450 < 600, so the cached fix is reused. At 1700 s the
            // difference is 700, so a new fix is requested.
            if (locationTime != 0 && nowTime - locationTime < 600) {
                String locationJson = SpUtils.getString2("locationInfo");
                synchronized (LoginFragment.this) {
                    locationInfo = new Gson().fromJson(locationJson, LocationInfo.class);
                    // Missing or unparseable cached JSON falls back to a fresh fix.
                    if (locationInfo == null) {
                        LocationHelper.getInstance().startLocation(locationListener);
                    } else {
                        // If login has not returned yet, the login callback uploads this fix when
                        // it sees locationInfo set.
                        if (!TextUtils.isEmpty(userGuid)) {
                            uploadUserLocation(userGuid);
                        }
                    }
                }
            } else {
                LocationHelper.getInstance().startLocation(locationListener);
            }
        }
    };

    /**
     * Each fix becomes a LocationInfo. It is uploaded at once if userGuid is already known, then
     * cached with the current time in seconds for the ten-minute reuse check in
     * locationTimeoutTask.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Latitude and longitude are turned into strings by string concatenation.
            String latitude = aMapLocation.getLatitude() + "";
            String longitude = aMapLocation.getLongitude() + "";
            String address = aMapLocation.getAddress();
            String country = aMapLocation.getCountry();
            String province = aMapLocation.getProvince();
            String city = aMapLocation.getCity();
            String district = aMapLocation.getDistrict();
            locationInfo = new LocationInfo(latitude, longitude, country, province, city, district, address);
            if (!TextUtils.isEmpty(userGuid)) {
                uploadUserLocation(userGuid);
            }
            String locationJson = new Gson().toJson(locationInfo);
            SpUtils.putValue("locationTime", MiscUtils.currentTimeSeconds());
            SpUtils.putValue("locationInfo", locationJson);
        }
    };

    /**
     * Shared end step for third-party login. thirdPartyLogin calls it with a null MoblieNum when
     * the open id already has an account, and bindMobile calls it with the phone number just
     * bound.
     */
    private void handleUserInfo(String MoblieNum, HttpResult<UserInfo> result) {
        if (result.status == 1) {
            UserInfo userInfo = result.result;
            if (userInfo != null) {
                if (userInfo.userName != null && !userInfo.userName.equals("")) {
                    SpUtils.putValue("user_name", userInfo.userName);
                    PushHelper.setAlias(userInfo.userName);
                }
                if (userInfo.userPassWord != null && !userInfo.userPassWord.equals("")) {
                    SpUtils.putValue("user_pw", userInfo.userPassWord);
                }
                // The number entered on the bind screen takes priority over the server's. With the
                // null from thirdPartyLogin, the server's mobileNum is used if valid. If neither
                // is valid, user_moble is left as it was.
                if (MoblieNum != null && ValidateUtils.isMobileNumber(MoblieNum)) {
                    SpUtils.putValue("user_moble", MoblieNum);
                } else if (userInfo.mobileNum != null && ValidateUtils.isMobileNumber(userInfo.mobileNum)) {
                    SpUtils.putValue("user_moble", userInfo.mobileNum);
                }

                PushHelper.setAlias(userInfo.userName);
                // Stores the open id and its type with the session, unlike the password path,
                // which calls saveUserInfo.
                UserManager.saveUserInfoWithOpenId(result, userInfo.userPassWord, openIdType, openId);

                // This path never sets userGuid, so only a fix already present is sent.
                if (locationInfo != null) {
                    uploadUserLocation(userInfo.userGUID);
                }
                UserManager.login(getActivity(), true, new UserManager.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        // These steps repeat the success branch of requestLogin. A change to one
                        // usually belongs in both.
                        DbManager.getInstance().clearAll();
                        // A new random token under Shopping_Cart_token marks the cart data of the
                        // new session.
                        SpUtils.putValue("Shopping_Cart_token", UUID.randomUUID().toString());
                        EventBus.getInstance().post(new BusObj<Void>(RefreshCode.REFRESH_MINE_DATA));
                        EventBus.getInstance().post(new BusObj<Void>(RefreshCode.LOGIN_SUCCESS));
                        EventBus.getInstance().post(new BusObj<Void>(RefreshCode.REFRESH_MINE_MOBILE));
                        EventBus.getInstance().post(new BusObj<Void>(RefreshCode.REFRESH_SC_INFO));
                        EventBus.getInstance().post(new BusObj<Integer>(RefreshCode.MAIN_PAGE_REFRESH, 0));
                        EventBus.getInstance().post(new BusObj<Void>(RefreshCode.REFRESH_HOME2_UI));
                        UserManager.logout(App.getInstance().getStoppedActivity());
                        getActivity().finish();
                    }

                    @Override
                    public void onLoginFailure() {
                        LogUtils.logInfo("登录失败,未知错误");
                    }
                });
            }
        } else {
            // For any status other than 1, the server message is shown when present, and the error
            // code is passed to UserManager.
            if (result.msg != null) {
                showToast(result.msg);
            }
            UserManager.handleErrorCode(getActivity(), result.error_code, null);
        }
    }


    /**
     * Pw arrives already hashed by attemptLogin. That hash is what saveUserInfo stores.
     */
    private void requestLogin(String Moblie, String Pw) {
        loginRequest = ApiRequests2.login(getActivity(), Moblie, Pw, true, new HttpCallback<String>() {
            @Override
            public void onSucceed(int i, Response<String> response) {
                String result = response.get();
                LogUtils.logInfo("userLogin==>" + result);
                Gson gson = new Gson();
                HttpResult<UserInfo> httpResult = gson.fromJson(result, new TypeToken<HttpResult<UserInfo>>() {
                }.getType());
                // Only status 1 (success) and status 0 (error code handling) are acted on.
                if (httpResult.status == 1) {
                    UserInfo userInfo = httpResult.result;
                    UserManager.saveUserInfo(httpResult,Pw);
                    showToast("登录成功");
                    // The push alias here is the login name as typed, while handleUserInfo uses
                    // the user name the server returns.
                    PushHelper.setAlias(Moblie);
                    // The location task takes the same lock. Between this block and the task's
                    // cached-fix branch, the upload happens once, by whichever of the two runs
                    // second.
                    synchronized (LoginFragment.this) {
                        userGuid = userInfo.userGUID;
                        if (locationInfo != null) {
                            uploadUserLocation(userInfo.userGUID);
                        }
                    }
                    DbManager.getInstance().clearAll();
                    SpUtils.putValue("Shopping_Cart_token", UUID.randomUUID().toString());
                    EventBus.getInstance().post(new BusObj<Void>(RefreshCode.REFRESH_MINE_DATA));
                    EventBus.getInstance().post(new BusObj<Void>(RefreshCode.LOGIN_SUCCESS));
                    EventBus.getInstance().post(new BusObj<Void>(RefreshCode.REFRESH_MINE_MOBILE));
                    EventBus.getInstance().post(new BusObj<Void>(RefreshCode.REFRESH_SC_INFO));
                    EventBus.getInstance().post(new BusObj<Integer>(RefreshCode.MAIN_PAGE_REFRESH, 0));
                    EventBus.getInstance().post(new BusObj<Void>(RefreshCode.REFRESH_HOME2_UI));
                    UserManager.logout(App.getInstance().getStoppedActivity());
                    getActivity().finish();
                } else if (httpResult.status == 0) {
                    UserManager.handleErrorCode(getActivity(), httpResult.error_code, null);
                }

            }

            @Override
            public void onFailed(int i, Response<String> response) {

            }
        });
    }

    /**
     * Sends the locationInfo field as it is when called, so callers check it for null first.
     * Success and failure are only logged.
     */
    public void uploadUserLocation(String userGuid) {
        ApiRequests2.uploadLoginLocation(getActivity(), userGuid, locationInfo, new HttpCallback<String>() {

            @Override
            public void onSucceed(int i, Response<String> response) {
                LogUtils.logInfo("信息录入成功==》" + response.get());
            }

            @Override
            public void onFailed(int i, Response<String> response) {
                LogUtils.logInfo("信息录入失败==》" + response.get());
            }
        });
    }

    /**
     * Otto subscriber. It reacts only to events with code REFRESH_WX_LOGIN, whose map carries the
     * WeChat openid and headimgurl.
     */
    @Subscribe
    public void loginReceiver(BusObj<Map<String, String>> event) {
        if (event.getCode() == RefreshCode.REFRESH_WX_LOGIN) {
            Map<String, String> obj = event.getObj();
            openId = obj.get("openid");
            headImgUrl = obj.get("headimgurl");
            openIdType = 2;
            thirdPartyLogin(openIdType);
        }
    }


    /**
     * Called from onActivityResult with the values returned by SetMobileActivity. If any of the
     * four checks fails, no request is sent and nothing is shown.
     */
    private void bindMobile(String moblieNum, String checkCode, String functionID, int openIdType) {
        if (moblieNum != null && ValidateUtils.isMobileNumber(moblieNum)
                && checkCode != null && ValidateUtils.isPostalCode(checkCode)
                && !TextUtils.isEmpty(functionID)
                && !TextUtils.isEmpty(openId)) {
            ApiRequests.registerOpenId(getActivity(), moblieNum, checkCode, headImgUrl, functionID, openId, openIdType, new HttpCallback<String>() {
                @Override
                public void onSucceed(int i, Response<String> response) {
                    LogUtils.logInfo("结果==> " + response.get().toString());
                    Gson gson = new Gson();
                    HttpResult<UserInfo> result = gson.fromJson(response.get(), new TypeToken<HttpResult<UserInfo>>() {
                    }.getType());
                    handleUserInfo(moblieNum, result);
                }

                @Override
                public void onFailed(int i, Response<String> response) {
                    LogUtils.logInfo("onFailed");
                }
            });
        }
    }

    /**
     * Does nothing when openId is empty. Otherwise it stores open_id and open_id_type first, then
     * asks the server whether this id already has an account.
     */
    private void thirdPartyLogin(final int openIdType) {
        if (!TextUtils.isEmpty(openId)) {
            SpUtils.putValue("open_id", openId);
            SpUtils.putValue("open_id_type", openIdType);
            ApiRequests.checkOtherLogin(getActivity(), openId, openIdType, new HttpCallback<String>() {

                @Override
                public void onSucceed(int i, Response<String> response) {
                    LogUtils.logInfo("结果==> " + response.get().toString());
                    Gson gson = new Gson();
                    HttpResult<UserInfo> result = gson.fromJson(response.get(), new TypeToken<HttpResult<UserInfo>>() {
                    }.getType());
                    // A null result means no account is bound to this id. Request code 1000 lets
                    // onActivityResult pick up the bind screen's answer.
                    if (result.result == null) {
                        Intent intent = new Intent(getActivity(), SetMobileActivity.class);
                        startActivityForResult(intent, 1000);
                    } else {
                        handleUserInfo(null, result);
                    }


                }

                @Override
                public void onFailed(int i, Response<String> response) {
                    LogUtils.logInfo("onFailed");
                }

            });
        }
    }

    /**
     * Any valid session is logged out first, so a new authorization runs and qqListener receives a
     * fresh openid.
     */
    private void loginWithQq() {
        tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
        if (tencent.isSessionValid()) {
            tencent.logout(getActivity());
        }
        if (!tencent.isReady()) {
            tencent.login(this, "all", qqListener);
        }
    }

    /**
     * HideReturnsTransformationMethod shows the password as plain text, and
     * PasswordTransformationMethod masks it again. The eye icon switches with it.
     */
    private void togglePasswordVisibility() {
        if (passwordHidden) {
            ivEye.setImageResource(R.mipmap.login_eye);
            etPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordHidden = false;
        } else {
            ivEye.setImageResource(R.mipmap.login_eye_no);
            etPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordHidden = true;
        }
        // Puts the cursor back at the end of the text after the transformation changes.
        Editable text = etPw.getText();
        Selection.setSelection(text, text.length());
    }

    private void attemptLogin() {
        String moblie = etMoblie.getText().toString().trim();
        // Only the name is trimmed. The password is checked and hashed exactly as typed.
        if (!ValidateUtils.isValidNickname(moblie)) {
            showToast("用户名格式错误");
            return;
        }
        String userPw = etPw.getText().toString();
        if (!ValidateUtils.isValidPassword(userPw)) {
            showToast("密码格式错误");
            return;
        } else {
            // Only the hash leaves this method. The location task starts before the request so a
            // fix may already be there when the login response arrives.
            String MD5pw = ApiRequests2.hashString(userPw);
            MiscUtils.runInBackground(locationTimeoutTask);
            requestLogin(moblie, MD5pw);
        }

    }

    /**
     * Shows clearBtn while editText has text and hides it when the text is empty.
     */
    public void bindClearButton(EditText editText, final View clearBtn) {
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
                    clearBtn.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the button's space in the layout. initViews starts it as
                    // GONE, so it takes no space until the first edit.
                    clearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The WeChat API object is created and the app is registered before any click can reach
        // loginWithWeixin.
        wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        forkMoblie.setVisibility(View.GONE);
        forkPw.setVisibility(View.GONE);
        ivEye.setImageResource(R.mipmap.login_eye_no);
        bindClearButton(etMoblie, forkMoblie);
        bindClearButton(etPw, forkPw);
        String userName = SpUtils.getString2("user_name");
        String userPw = SpUtils.getString2("user_pw");
        // A stored name with no stored password prefills the name field with the cursor at its
        // end, then clears the stored user info. LoginRegisterActivity checks the same pair of
        // values when the screen is left.
        if (userName != null && !userName.equals("") && (userPw == null || userPw.equals(""))) {
            etMoblie.setText(userName);
            etMoblie.setSelection(userName.length());
            UserManager.clearUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ results arriving with this request code go to the QQ SDK together with qqListener.
        if (requestCode == 11101) {
            com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        } else if (requestCode == 1000 && resultCode == 2000) { //绑定手机返回码
            // The phone number, check code and function id from the bind screen are passed to
            // bindMobile with the current openIdType.
            String moblieNum = data.getStringExtra("moblieNum");
            String checkCode = data.getStringExtra("checkCode");
            String functionID = data.getStringExtra("functionID");
            bindMobile(moblieNum, checkCode, functionID, openIdType);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request that is still running is cancelled, so its success callback, which uses
        // getActivity(), does not run after the view is gone.
        if (loginRequest != null && !loginRequest.isFinished()) {
            loginRequest.cancel();
        }
    }

    /**
     * The ids here must match those LoginFragment_ViewBinding wires to this method. The
     * forget-password item opens SettingPwActivity1 in MODIFY_FORGET mode.
     */
    @OnClick({R.id.fork_moblie, R.id.fork_pw, R.id.iv_eye, R.id.btn_login, R.id.bt_forget_pw,R.id.iv_weixin,R.id.iv_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fork_moblie:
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
                Intent intent = new Intent(getActivity(), SettingPwActivity1.class);
                intent.putExtra("itemType", AppConstant.MODIFY_FORGET);
                startActivity(intent);
                break;

            case R.id.iv_weixin:
                loginWithWeixin();
                break;
            case R.id.iv_qq:
                loginWithQq();
                break;

        }
    }


}
