/*
 * Keeps the signed-in user's state. It logs in with credentials stored in preferences, writes the
 * server's user record to preferences and the local database, clears them on sign-out, and maps
 * server error codes to messages. Callers learn login results through LoginCallback, and other
 * screens learn of changes through EventBus posts. errorMessages must be filled by
 * initErrorMessages before handleErrorCode can show any message.
 */
package com.welnenex.ks.helper;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.bean.UserInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.jpush.alias.PushHelper;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;
import com.welnenex.ks.util.AppManager;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.MiscUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.dialog.CommonDialog;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 统一进行用户信息的管理
 */
public class UserManager {
    /**
     * Maps server error codes to user-facing text. It is empty until initErrorMessages runs and is
     * read only by handleErrorCode.
     */
    public static HashMap<String, String> errorMessages = new HashMap<>();
    private static UserManager instance;
    /**
     * Holds the latest request from autoLogin or login; each new call overwrites it.
     */
    private static Request<String> loginRequest;

    private UserManager() {

    }

    /**
     * Calling this again puts the same entries back, so the map content does not change.
     */
    public static void initErrorMessages() {
        if (instance == null) {
            instance = new UserManager();
        }
        errorMessages.put("-1", "请求错误");
        errorMessages.put("10001", "账号名密码错误");
        errorMessages.put("10002", "用户名已存在");
        errorMessages.put("10003", "推荐人不存在");
        errorMessages.put("10004", "电话号码错误");
        errorMessages.put("10005", "账号已冻结");
        errorMessages.put("10006", "推荐人电话错误");
        errorMessages.put("10007", "验证码错误");
        errorMessages.put("10008", "新手机验证码错误");
        errorMessages.put("10009", "验证码超时");
        errorMessages.put("10010", "实名认证失败");
        errorMessages.put("10011", "电话号码不存在");
        errorMessages.put("10012", "添加账号已失败");
        errorMessages.put("10013", "该账号已经存在,无法重复添加");

        errorMessages.put("10014", "");
        errorMessages.put("10015", "参数错误");
        errorMessages.put("10016", "服务器错误");
        errorMessages.put("10017", "账号已注销");
        errorMessages.put("10018", "校验过期！");
        errorMessages.put("10019", "账号再其他地方登陆,被迫下线！");
        errorMessages.put("10020", "服务费错误");
        errorMessages.put("10021", "提现金额超标");
        errorMessages.put("10022", "发送短信验证码失败");
        errorMessages.put("10023", "电话号码超过当天可发送验证码次数");
        errorMessages.put("10024", "余额不足");

        errorMessages.put("10025", "获取购物车商品品种数量错误");
        errorMessages.put("10026", "添加到购物车错误");
        errorMessages.put("10027", "获取首页全部信息错误");
        errorMessages.put("10028", "获取商品分类信息错误");
        errorMessages.put("10029", "获取购物车详细信息错误");
        errorMessages.put("10030", "删除购物车商品错误");
        errorMessages.put("10031", "获取商品详情错误");

        errorMessages.put("10032", "客户推荐人验证接口出错");
        errorMessages.put("10033", "修改客户推荐人（添加推荐人）");
        errorMessages.put("10034", "提交订单错误");
        errorMessages.put("10035", "修改客户的收货信息错误");
        errorMessages.put("10036", "通过订单GUId返回支付宝订单信息OrderString出错");
        errorMessages.put("10037", "推荐人不存在");
        errorMessages.put("10038", "个人中心获取订单列表信息接口出错");
        errorMessages.put("10061", "用户名长度有误");
    }

    //退出登录
    public static void logout(Activity activity) {
        // After AppManager.finishAll, the given activity is finished as well, unless its simple
        // class name is MainActivity.
        AppManager.getInstance().finishAll();
        if (!activity.getClass().getSimpleName().equals("MainActivity")) {
            activity.finish();
        }

    }

    //自动登录
    public static void autoLogin(final Activity activity, final LoginCallback callback) {
        String userName = SpUtils.getString("user_name");
        String userPw = SpUtils.getString("user_pw");

        // Credentials come from the preferences written by saveUserInfoWithOpenId. The login
        // screen opens only when both name and password are empty, so a stored name alone still
        // sends a request.
        if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(userPw)) {
            MiscUtils.startActivity(activity, LoginRegisterActivity.class);
        } else {
            // Always sends true as the auto-login flag, unlike login, which passes the caller's
            // choice.
            loginRequest = ApiRequests2.login(activity, userName, userPw, true, new HttpCallback<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    String result = response.get();

                    Gson gson = new Gson();
                    // The body is parsed as an HttpResult of UserInfo; status 1 is success and any
                    // other status is a rejected login.
                    HttpResult<UserInfo> userInfoResult = gson.fromJson(result, new TypeToken<HttpResult<UserInfo>>() {
                    }.getType());
                    if (userInfoResult.status == 1) {//成功
                        saveUserInfo(userInfoResult, null);
                        if (callback != null) {
                            callback.onLoginSuccess();
                        }
                    } else {
                        // A rejected auto-login clears the preference store before opening the
                        // login screen, so the same stored credentials are not sent again.
                        clearUserInfo();
                        MiscUtils.startActivity(activity, LoginRegisterActivity.class);
                        if (callback != null) {
                            callback.onLoginFailure();
                        }
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    if (callback != null) {
                        callback.onLoginFailure();
                    }
                }
            });
        }
    }

    public static void showReloginDialog(final Activity activity, String msg) {
        if (activity != null) {
            // user_name is read before the clear and written back after it, so of the cleared
            // values only the name survives.
            String userName = SpUtils.getString("user_name");
            clearUserInfo();
            SpUtils.putValue("user_name", userName);
            // Posts a sign-out refresh, a cart count of 0 and a mobile refresh to listening
            // screens.
            EventBus.getInstance().post(new BusObj(RefreshCode.REFRESH_MINE_SIGN_OUT));
            EventBus.getInstance().post(new BusObj(RefreshCode.REFRESH_SC_COUNT, 0));
            EventBus.getInstance().post(new BusObj(RefreshCode.REFRESH_MINE_MOBILE));
            new CommonDialog(activity, msg, false, new CommonDialog.OnDialogButtonListener() {
                @Override
                public void onResult(Dialog dialog, boolean ok) {
                    dialog.dismiss();
                    // Confirm opens the login screen. Otherwise the preferences are cleared again,
                    // including the kept user_name, activities are closed through logout, and a
                    // main-page refresh is posted.
                    if (ok) {//重新登录
                        MiscUtils.startActivity(activity, LoginRegisterActivity.class);
                    } else {
                        clearUserInfo();
                        logout(activity);
                        EventBus.getInstance().post(new BusObj(RefreshCode.MAIN_PAGE_REFRESH, 4));
                    }
                }
            }).setConfirmText("重新登录").show();

        }
    }


    //处理状态码
    public static void handleErrorCode(final Activity activity, String errorCode, final LoginCallback callback) {
        // The 10018 and 10019 checks do not depend on key, so they act on the first pass and
        // break. With an empty map the loop body never runs and nothing happens. For example,
        // 10018 runs autoLogin again with the same callback.
        for (String key : errorMessages.keySet()) {
            if ("10018".equals(errorCode)) {//校验过期
                autoLogin(activity, callback);
                break;
            } else if ("10019".equals(errorCode)) {//账号在其他地方登录
                // The relogin dialog is shown only when the activity is in the foreground;
                // otherwise nothing is done.
                if (PushHelper.isActivityForeground(activity)) {
                    showReloginDialog(activity, "账号在其他地方登陆");
                }
                break;
            }
            // For other codes the loop scans for a matching key. A code not in the map leaves the
            // callback uncalled and shows nothing; for example, 10024 calls onLoginFailure and
            // toasts 余额不足.
            if (key.equals(errorCode) == false) {
                continue;
            }
            if (callback != null) {
                callback.onLoginFailure();
            }
            CommonUtils.showToast("" + errorMessages.get(key));
            break;
        }
    }


    /**
     * Same flow as autoLogin, but the auto-login flag comes from the caller. A rejected login only
     * calls onLoginFailure and leaves the preferences and current screen as they are.
     */
    public static void login(final Activity activity, boolean ifAutoLogin, final LoginCallback callback) {
        String userName = SpUtils.getString("user_name");
        String userPw = SpUtils.getString("user_pw");

        if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(userPw)) {
            MiscUtils.startActivity(activity, LoginRegisterActivity.class);
        } else {
            loginRequest = ApiRequests2.login(activity, userName, userPw, ifAutoLogin, new HttpCallback<String>() {

                @Override
                public void onSucceed(int what, Response<String> response) {
                    String result = response.get();
                    LogUtils.logInfo("结果==> " + result);
                    Gson gson = new Gson();
                    HttpResult<UserInfo> userInfoResult = gson.fromJson(result, new TypeToken<HttpResult<UserInfo>>() {
                    }.getType());
                    if (userInfoResult.status == 1) {//成功
                        saveUserInfo(userInfoResult, null);
                        if (callback != null) {
                            callback.onLoginSuccess();
                        }
                    } else {
                        if (callback != null) {
                            callback.onLoginFailure();
                        }
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    if (callback != null) {
                        callback.onLoginFailure();
                    }
                }
            });
        }
    }

    /**
     * Saves without a new password or open ID: the stored password is reused, and openIdType 0
     * with a null openId is passed on.
     */
    public static void saveUserInfo(final HttpResult<UserInfo> httpResult, final String userPassWord) {
        saveUserInfoWithOpenId(httpResult, userPassWord, 0, null);
    }

    /**
     * Writes each field of the returned user to preferences, posts LOGIN_SUCCESS, then saves the
     * record to the database with the password and open ID merged in. httpResult.result must be
     * non-null, since its fields are read directly.
     */
    public static void saveUserInfoWithOpenId(final HttpResult<UserInfo> httpResult, String userPassWord,
                                              final int openIdType, final String openId) {
        UserInfo userInfo = httpResult.result;
        String connectPw = SpUtils.getString("user_pw");

        SpUtils.putValue("token", httpResult.token);
        SpUtils.putValue("user_moble", userInfo.mobileNum == null ? "" : userInfo.mobileNum);
        // A null or empty password keeps the one already in preferences and puts that one on the
        // database record. A non-empty password replaces the stored value.
        if (userPassWord == null || TextUtils.isEmpty(userPassWord)) {
            userPassWord = connectPw;
        } else {
            SpUtils.putValue("user_pw", userPassWord);
        }
        // The sentinel 0001-01-01T00:00:00 is skipped, and any other value keeps only its date
        // part: 1990-05-12T00:00:00 becomes 1990-05-12.
        if (userInfo.brithDay != null && !userInfo.brithDay.equals("0001-01-01T00:00:00")) {
            SpUtils.putValue("user_brithDay", userInfo.brithDay.split("T")[0]);
        }

        //用户信息
        SpUtils.putValue("user_guid", userInfo.userGUID);
        SpUtils.putValue("userSex", userInfo.userSex);
        SpUtils.putValue("defPayGuid", userInfo.bankCardGUID == null ? "" : userInfo.bankCardGUID);
        SpUtils.putValue("userAddress", userInfo.userAddress == null ? "" : userInfo.userAddress);
        SpUtils.putValue("user_name", userInfo.userName == null ? "" : userInfo.userName);
        SpUtils.putValue("recommend_mobile_num", userInfo.recommendMobileNum == null ? "" : userInfo.recommendMobileNum);
        SpUtils.putValue("recommend_real_name", userInfo.recommendRealName == null ? "" : userInfo.recommendRealName);

        SpUtils.putValue("balance", "" + userInfo.balance);
        SpUtils.putValue("integral", userInfo.integral);

        SpUtils.putValue("idcard", userInfo.idCard == null ? "" : userInfo.idCard);
        SpUtils.putValue("userrealname", userInfo.userRealName == null ? "" : userInfo.userRealName);
        SpUtils.putValue("isVerifyIDCard", userInfo.isVerifyIDCard);

        SpUtils.putValue("customerstaus", userInfo.customerStaus);
        // isSafePw arrives as text. Null or empty gives 0 and "1" gives 1; unparsable text prints
        // the exception and leaves 0.
        int userSafePassWordStatus = 0;
        String safePwStr = userInfo.isSafePw;
        if (safePwStr == null || safePwStr.equals("")) {
            userSafePassWordStatus = 0;
        } else {
            try {
                userSafePassWordStatus = Integer.parseInt(safePwStr);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
        }
        SpUtils.putValue("isSafePw", userSafePassWordStatus);

        //添加是否是商户标识
        SpUtils.putValue("is_merchant", userInfo.isMerchant);

        //收货信息
        SpUtils.putValue("user_receiver_name", userInfo.receiverName == null ? "" : userInfo.receiverName);
        SpUtils.putValue("user_receive_mobilenum", userInfo.receiveMobileNum == null ? "" : userInfo.receiveMobileNum);
        SpUtils.putValue("user_receive_address", userInfo.receiveAddress == null ? "" : userInfo.receiveAddress);

        SpUtils.putValue("user_level", userInfo.userLevel);
        SpUtils.putValue("user_head_icon_path", userInfo.headIconPath == null ? "" : userInfo.headIconPath);
        SpUtils.putValue("parterLevel", userInfo.parterLevel);

        // Posted after the preferences are written, so listeners read the new values, but before
        // the database save.
        EventBus.getInstance().post(new BusObj(RefreshCode.LOGIN_SUCCESS));
        userInfo.userPassWord = userPassWord;
        // If the database already has a row for this GUID, its open ID and type override the
        // passed ones; only a new user takes openId and openIdType from the arguments.
        UserInfo savedInfo = DbManager.getInstance().findByGuid(userInfo.getUserGUID());
        if (savedInfo == null) {
            userInfo.openId = openId;
            userInfo.openIdType = openIdType;
        } else {
            userInfo.openId = savedInfo.openId;
            userInfo.openIdType = savedInfo.openIdType;
        }

        //保存到数据库
        DbManager.getInstance().save(userInfo).subscribe();
    }

    /**
     * Delegates to SpUtils.clear; showReloginDialog writes user_name back after calling it.
     */
    public static void clearUserInfo() {
        SpUtils.clear();
    }

    /**
     * Reports the outcome of autoLogin and login. handleErrorCode calls onLoginFailure for codes
     * found in errorMessages, and every caller may pass null.
     */
    public interface LoginCallback {
        void onLoginSuccess();

        void onLoginFailure();
    }

    public static void refreshShoppingCartCount(final Activity activity) {
        ApiRequests.getShoppingCartCount(activity, new ObjectCallback<Integer>() {
            @Override
            public void onSucceed(int what, Integer result) {
                LogUtils.logInfo("shoppingcarCount==>" + result);
                // A negative count is posted as 0, so -1 becomes 0. A failed request posts nothing
                // and leaves the shown count as it is.
                EventBus.getInstance().post(new BusObj(RefreshCode.REFRESH_SC_COUNT, result < 0 ? 0 : result));
            }

            @Override
            public void onFailed(int what) {

            }
        });
    }

}
