/*
 * Builds and sends the app's account, SMS, bank-card, withdrawal, profile and update-check
 * requests against fixed endpoint URLs. Each public method creates a NoHttp string request, adds
 * named form parameters and hands it to HttpManager with the caller's callback, and returns the
 * request so the caller can keep or cancel it. Methods that act for a signed-in user first read
 * "user_guid" and "token" from SpUtils. They pass both to redirectIfNotLoggedIn, which opens the
 * login screen when either is empty. Most methods also send the DeviceID from DeviceUtils.
 */
package com.welnenex.ks.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.welnenex.ks.bean.LocationInfo;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;
import com.welnenex.ks.util.ClickUtils;
import com.welnenex.ks.util.DeviceUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.Md5Util;
import com.welnenex.ks.util.MiscUtils;
import com.welnenex.ks.util.SpUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * Holds only static URLs and static helpers, so it is used without an instance and shares no
 * per-call state apart from what SpUtils holds.
 */
public class ApiRequests2 {

    /**
     * Endpoint fields below are concatenated from baseUrl once, when the class initialises, so
     * reassigning baseUrl later does not change them.
     */
    public static String organizationUrl = "http://portal.example/Home/Organization";
    public static String baseUrl = "http://api.portal.example/";

    //注册
    public static String registerUrl = baseUrl + "Api/CustomerRegister/PostRegister";

    /** 登录 */
    public static String loginUrl = baseUrl + "Api/UserLogin/PostLogin";

    /** 验证码 */
    public static String smsCodeUrl = baseUrl + "Api/SMS/SMS_GainSMSNum";

    /** 银行卡接口*/
    public static String bankInfoUrl = baseUrl + "Api/Commerce/PostUserBankInfo";

    /** 登录日志接口*/
    public static String loginListUrl = baseUrl + "Api/UserLogin/PostLoginList";

    /** 个人钱包账*/
    public static String moneyInfoUrl = baseUrl + "Api/UserLogin/PostCustomerMoneyInfo";

    /** 个人积分账*/
    public static String integralInfoUrl = baseUrl + "Api/UserLogin/PostCustomerIntegralInfo";

    /** 当前个人积分账和个人钱包账*/
    public static String selectMoneyIntegralUrl = baseUrl + "Api/UserLogin/PostSelectMoneyIntegral";

    /**
     * Used by both updateUserInfo overloads.
     */
    public static String updateUserUrl = baseUrl + "Api/UserLogin/PostUpdateUser";

    /** 验证码校验 */
    public static String smsVerifyUrl = baseUrl + "Api/SMS/PostUserSMSVerify";

    /** 修改密码*/
    public static String updatePasswordUrl = baseUrl + "Api/UserLogin/PostUpdatePassWord";

    /** 更新手机号码*/
    public static String updateMobileUrl = baseUrl + "Api/UserLogin/PostUpdateMobileNum";

    /** 重置密码*/
    public static String forgetPasswordUrl = baseUrl + "Api/UserLogin/PostForgetUpdatePassWord";

    /** 修改真实姓名*/
    private static String updateIdCardUrl = baseUrl + "Api/UserLogin/PostUpdateIdCard";

    /** 绑定银行卡*/
    private static String bankInfoAddUrl = baseUrl + "Api/Commerce/PostBankInfoAdd";

    /** 提现*/
    private static String withdrawUrl = baseUrl + "Api/Commerce/WithdrawDeposit";

    /** 修改银行信息*/
    private static String bankInfoUpdateUrl = baseUrl + "Api/Commerce/PostBankInfoUpdate";

    /**
     * 升级接口
     */
    private static String editionUpdateUrl = baseUrl + "Api/MoveEdition/PostEditionUpdate";

    /**
     * 验证手机号码
     */
    public static String mobileVerifyUrl = baseUrl + "Api/CustomerRegister/PostCustomerMobileNumVertiry";

    /**
     * 验证用户名和手机号码
     */
    public static String checkUserUrl = baseUrl + "Api/UserLogin/PostCheckUserNameAndMobileNum";

    /**
     * 百度的域名
     */
    public static String baiduUrl = "https://www.baidu.com/";

    /**
     * Sends the logged-in user's credentials together with the card details. The card type is an
     * int converted to a string, for example 2 becomes "2".
     */
    public static Request<String> addBankCard(final Activity activity,
                                              int bankCardType, String bankCardId, String bankShortName, HttpCallback<String> callback) {
        Request<String> request = createPostRequest(bankInfoAddUrl, RequestMethod.POST);
        // An empty value from either read makes redirectIfNotLoggedIn open the login screen.
        String userGuid = SpUtils.getString2("user_guid");
        String token = SpUtils.getString2("token");
        // This only starts the login activity. It returns nothing, so the request below is still
        // built and executed either way.
        redirectIfNotLoggedIn(activity, userGuid, token);

        request.add("UserGUID", userGuid);
        request.add("Token", token);
        request.add("DeviceID", DeviceUtils.getDeviceId2());
        request.add("BankCardType", bankCardType + "");
        request.add("BankCardID", bankCardId);
        request.add("BankShortName", bankShortName);

        HttpManager.getInstance().execute(activity, request, callback);
        return request;
    }

    /**
     * The password goes into one of two parameter names, chosen by updatePasswordType. PostType
     * carries the type itself so the server can tell which password changes.
     */
    public static Request<String> updatePassword(final Activity activity, int updatePasswordType, String newPassword,
                                                 String userName, String mobileNum, HttpCallback<String> callback) {
        Request<String> request = createPostRequest(updatePasswordUrl, RequestMethod.POST);
        String userGuid = SpUtils.getString2("user_guid");
        String token = SpUtils.getString2("token");
        redirectIfNotLoggedIn(activity, userGuid, token);

        request.add("UserGUID", userGuid);
        request.add("Token", token);
        // Added as an int, unlike the other numeric values in this class, which are converted to
        // strings first.
        request.add("PostType", updatePasswordType);
        request.add("UserName", userName);
        request.add("MobileNum", mobileNum);
        request.add("DeviceID", DeviceUtils.getDeviceId2());
        // Any type other than MODIFY_LOGINPW or MODIFY_SAFEPW adds no password parameter at all.
        if (updatePasswordType == AppConstant.MODIFY_LOGINPW) {
            request.add("NewUserPassWord", newPassword);
        } else if (updatePasswordType == AppConstant.MODIFY_SAFEPW) {
            request.add("NewSafePw", newPassword);
        }

        HttpManager.getInstance().execute(activity, request, callback);
        return request;
    }

    /**
     * Asks the server whether a newer build exists for the installed version code. MoveType is
     * always sent as "0".
     */
    public static Request<String> requestEditionUpdate(final Activity activity, HttpCallback<String> callback) {
        Request<String> request = createPostRequest(editionUpdateUrl, RequestMethod.POST);
        int versionCode = ClickUtils.getVersionCode((Context) activity);
        // A version code of 0 means nothing is executed. The caller still gets the request back,
        // but its callback is never invoked.
        if (versionCode != 0) {
            request.add("VersionCode", versionCode + "");
            request.add("MoveType", "0");

            HttpManager.getInstance().execute(activity, request, callback);
        }
        return request;
    }

    /**
     * Same as the overload below with isCanceledOnTouchOutside set to true.
     */
    public static Request<String> updateUserInfo(final Activity activity,
                                                 String userName, int userSex, String brithday, String receiverName,
                                                 String receiverMobileNum, String userAddress, HttpCallback<String> callback) {
        return updateUserInfo(activity, userName, userSex, brithday, receiverName, receiverMobileNum, userAddress, callback, true);
    }

    /**
     * Sends the full editable profile in one request and runs it with a loading dialog.
     * isCanceledOnTouchOutside is passed through to HttpManager.executeWithDialog.
     */
    public static Request<String> updateUserInfo(final Activity activity, String userName, int userSex, String brithday,
                                                 String receiverName, String receiverMobileNum, String userAddress,
                                                 HttpCallback<String> callback, boolean isCanceledOnTouchOutside) {
        Request<String> request = createPostRequest(updateUserUrl, RequestMethod.POST);
        String userGuid = SpUtils.getString2("user_guid");
        String token = SpUtils.getString2("token");
        redirectIfNotLoggedIn(activity, userGuid, token);

        request.add("UserGUID", userGuid);
        request.add("Token", token);
        request.add("DeviceID", DeviceUtils.getDeviceId2());
        request.add("UserName", userName);
        request.add("ReceiverName", receiverName);
        request.add("ReceiveMobileNum", receiverMobileNum);
        request.add("UserAddress", userAddress);
        request.add("BrithDay", brithday);
        request.add("UserSex", userSex + "");
        // Real name and ID card are always sent empty here. updateIdCard is the call that sets
        // them.
        request.add("UserRealName", "");
        request.add("IdCard", "");

        HttpManager.getInstance().executeWithDialog(activity, request, callback, true, isCanceledOnTouchOutside);
        return request;
    }

    /**
     * 上传登录地址
     */
    public static Request<String> uploadLoginLocation(Activity activity, String userGuid, LocationInfo info,
                                                      HttpCallback<String> callback) {
        // Unlike most methods, the user GUID comes from the caller and no login check is made.
        // info must be non-null because its fields are read directly.
        Request<String> request = createPostRequest(loginListUrl, RequestMethod.POST);

        request.add("DeviceID", DeviceUtils.getDeviceId2());
        request.add("VersionID", ClickUtils.getVersionName());
        request.add("DeviceType", "Android");
        request.add("UserGUID", userGuid);
        request.add("LoginLongitude", info.longitude);
        // The latitude is sent under the parameter name LoginDimensionality.
        request.add("LoginDimensionality", info.latitude);
        request.add("LoginProvince", info.province);
        request.add("LoginCity", info.city);
        request.add("LoginArea", info.district);
        request.add("LoginAddress", info.address);
        request.add("Country", info.country);

        HttpManager.getInstance().execute(activity, request, callback);
        return request;
    }

    /**
     * Needs only the mobile number and no login state, so it can run before registration or login.
     */
    public static Request<String> sendSmsCode(final Activity activity, String mobileNum, HttpCallback<String> callback) {
        Request<String> request = createPostRequest(smsCodeUrl, RequestMethod.POST);

        request.add("MobileNum", mobileNum);

        HttpManager.getInstance().execute(activity, request, callback);
        return request;
    }

    /**
     * Builds its request directly with NoHttp rather than through createPostRequest, with the same
     * result. The response is delivered through an ObjectCallback via requestObjectWithDialog
     * rather than an HttpCallback.
     */
    public static Request<String> checkMobileNum(final Activity activity, String userName, ObjectCallback<String> callback) {
        Request<String> request = NoHttp.createStringRequest(mobileVerifyUrl, RequestMethod.POST);

        request.add("UserName", userName);

        HttpManager.getInstance().requestObjectWithDialog(activity, request, String.class, callback, true, true);
        return request;
    }

    /**
     * Sets the real name and ID card number that updateUserInfo sends as empty strings.
     */
    public static Request<String> updateIdCard(final Activity activity, String userRealName, String idCard, HttpCallback<String> callback) {
        Request<String> request = createPostRequest(updateIdCardUrl, RequestMethod.POST);

        String userGuid = SpUtils.getString2("user_guid");
        String token = SpUtils.getString2("token");
        redirectIfNotLoggedIn(activity, userGuid, token);

        request.add("UserGUID", userGuid);
        request.add("Token", token);
        request.add("DeviceID", DeviceUtils.getDeviceId2());
        request.add("IdCard", idCard);
        request.add("UserRealName", userRealName);

        HttpManager.getInstance().execute(activity, request, callback);
        return request;
    }

    /**
     * Takes the same route as checkMobileNum, but sends both the user name and the mobile number.
     */
    public static Request<String> checkUserNameAndMobile(final Activity activity, String userName, String mobileNum, ObjectCallback<String> callback) {
        Request<String> request = NoHttp.createStringRequest(checkUserUrl, RequestMethod.POST);

        request.add("UserName", userName);
        request.add("MobileNum", mobileNum);

        HttpManager.getInstance().requestObjectWithDialog(activity, request, String.class, callback, true, true);
        return request;
    }

    /**
     * Posts to the same endpoint as verifySmsCodeWithUser. The only difference is that UserName is
     * sent as an empty string.
     */
    public static Request<String> verifySmsCode(Activity activity, String mobileNum, String checkCode,
                                                String functionId, HttpCallback<String> callback) {
        Request<String> request = createPostRequest(smsVerifyUrl, RequestMethod.POST);

        request.add("UserName", "");
        request.add("MobileNum", mobileNum);
        request.add("CheckCode", checkCode);
        request.add("FunctionID", functionId);

        HttpManager.getInstance().execute(activity, request, callback);
        return request;
    }

    /**
     * Use this variant when the code must be checked against a specific user name as well as a
     * mobile number.
     */
    public static Request<String> verifySmsCodeWithUser(Activity activity, String userName, String mobileNum, String checkCode,
                                                String functionId, HttpCallback<String> callback) {
        Request<String> request = createPostRequest(smsVerifyUrl, RequestMethod.POST);

        request.add("UserName", userName);
        request.add("MobileNum", mobileNum);
        request.add("CheckCode", checkCode);
        request.add("FunctionID", functionId);

        HttpManager.getInstance().execute(activity, request, callback);
        return request;
    }

    /**
     * checkCode and functionId are the SMS code and function ID that go with mobileNum. The
     * password is sent exactly as passed in; no hashing happens here.
     */
    public static Request<String> register(Activity activity, String userName, String userPwd, String inviterNum,
                                           String mobileNum, String checkCode, String functionId, HttpCallback<String> callback) {
        Request<String> request = createPostRequest(registerUrl, RequestMethod.POST);

        request.add("DeviceID", DeviceUtils.getDeviceId2());
        request.add("UserName", userName);
        request.add("UserPassWord", userPwd);
        request.add("InviterNum", inviterNum);
        request.add("MobileNum", mobileNum);
        request.add("FunctionID", functionId);
        request.add("CheckCode", checkCode);

        // Runs with a loading dialog that can be cancelled by touching outside it.
        HttpManager.getInstance().executeWithDialog(activity, request, callback, true, true);
        return request;
    }

    /**
     * Sends the device ID with the credentials. Storing any token from the response happens in the
     * response handling, not here.
     */
    public static Request<String> login(Activity activity, String userName, String pwd, boolean isCanceledOnTouchOutside,
                                        HttpCallback<String> callback) {
        Request<String> request = createPostRequest(loginUrl, RequestMethod.POST);

        request.add("DeviceID", DeviceUtils.getDeviceId2());
        request.add("UserName", userName);
        request.add("UserPassWord", pwd);

        HttpManager.getInstance().executeWithDialog(activity, request, callback, true, isCanceledOnTouchOutside);
        return request;
    }

    /**
     * Loads the user's bank cards. The user GUID read from SpUtils is sent here under the name
     * CustomerGUID instead of UserGUID.
     */
    public static Request<String> queryBankCards(Activity activity, boolean isCanceledOnTouchOutside,
                                                 HttpCallback<String> callback) {
        Request<String> request = createPostRequest(bankInfoUrl, RequestMethod.POST);

        String customerGuid = SpUtils.getString2("user_guid");
        String token = SpUtils.getString2("token");
        redirectIfNotLoggedIn(activity, customerGuid, token);

        request.add("CustomerGUID", customerGuid);
        request.add("Token", token);
        request.add("DeviceID", DeviceUtils.getDeviceId2());

        HttpManager.getInstance().executeWithDialog(activity, request, callback, true, isCanceledOnTouchOutside);
        return request;
    }

    /**
     * Treats a null or empty GUID or token as logged out, because TextUtils.isEmpty is true for
     * both. It has no other effect than starting LoginRegisterActivity from the given activity.
     */
    private static void redirectIfNotLoggedIn(Activity activity, String userGuid, String token) {
        if (TextUtils.isEmpty(userGuid) || TextUtils.isEmpty(token)) {
            MiscUtils.startActivity(activity, LoginRegisterActivity.class);
        }
    }

    /**
     * cardId is sent as BankCardGUID, the same name withdrawDeposit uses for the selected card.
     */
    public static Request<String> updateBankCard(Activity activity, String cardId, HttpCallback<String> callback) {
        Request<String> request = createPostRequest(bankInfoUpdateUrl, RequestMethod.POST);

        String customerGuid = SpUtils.getString2("user_guid");
        String token = SpUtils.getString2("token");
        redirectIfNotLoggedIn(activity, customerGuid, token);

        request.add("CustomerGUID", customerGuid);
        request.add("Token", token);
        request.add("DeviceID", DeviceUtils.getDeviceId2());
        request.add("BankCardGUID", cardId);

        HttpManager.getInstance().executeWithDialog(activity, request, callback, true, true);
        return request;
    }

    /**
     * Needs no stored GUID or token, since the user is identified only by user name and mobile
     * number.
     */
    public static Request<String> resetPassword(Activity activity, String password, String userName,
                                                String mobileNum, HttpCallback<String> callback) {
        Request<String> request = createPostRequest(forgetPasswordUrl, RequestMethod.POST);

        request.add("UserName", userName);
        request.add("MobileNum", mobileNum);
        request.add("NewUserPassWord", password);

        HttpManager.getInstance().execute(activity, request, callback);
        return request;
    }

    /**
     * Amounts are passed as strings and sent as given, so any formatting or rounding must happen
     * in the caller. password is sent as SafePW.
     */
    public static Request<String> withdrawDeposit(Activity activity, String applyAmount, String serviceAmount,
                                                  String cardId, String password, HttpCallback<String> callback) {
        LogUtils.logInfo("钱----applyAmount==>" + applyAmount);
        LogUtils.logInfo("服务费----serviceAmount==>" + serviceAmount);

        Request<String> request = createPostRequest(withdrawUrl, RequestMethod.POST);

        String customerGuid = SpUtils.getString2("user_guid");
        String token = SpUtils.getString2("token");
        redirectIfNotLoggedIn(activity, customerGuid, token);

        request.add("CustomerGUID", customerGuid);
        request.add("Token", token);
        request.add("DeviceID", DeviceUtils.getDeviceId2());
        request.add("ApplyAmount", applyAmount);
        // Appending "" to a String changes nothing except turning a null reference into the text
        // "null".
        request.add("ServiceAmount", serviceAmount + "");
        request.add("BankCardGUID", cardId);
        request.add("SafePW", password);

        // Passes false as the third argument, where the other executeWithDialog calls in this
        // class pass true.
        HttpManager.getInstance().executeWithDialog(activity, request, callback, false, true);
        return request;
    }

    /**
     * Needs a verified code for both the current and the new number. Each code is sent with its
     * own function ID.
     */
    public static Request<String> updateMobileNum(Activity activity, String mobileNum, String checkCode,
                                                  String newMobileNum, String newCheckCode, String newFunctionId,
                                                  String functionId, HttpCallback<String> callback) {
        Request<String> request = createPostRequest(updateMobileUrl, RequestMethod.POST);

        String userGuid = SpUtils.getString2("user_guid");
        String token = SpUtils.getString2("token");
        redirectIfNotLoggedIn(activity, userGuid, token);

        request.add("UserGUID", userGuid);
        request.add("Token", token);
        request.add("DeviceID", DeviceUtils.getDeviceId2());
        request.add("MobileNum", mobileNum);
        request.add("CheckCode", checkCode);
        request.add("NewMobileNum", newMobileNum);
        request.add("NewCheckCode", newCheckCode);
        request.add("NewFunctionID", newFunctionId);
        request.add("FunctionID", functionId);

        HttpManager.getInstance().executeWithDialog(activity, request, callback, true, true);
        return request;
    }

    /**
     * Thin wrapper around NoHttp.createStringRequest. The method argument is honoured as given, so
     * the request is a POST only because every caller passes RequestMethod.POST.
     */
    public static Request<String> createPostRequest(String url, RequestMethod method) {
        Request<String> request = NoHttp.createStringRequest(url, method);

        return request;
    }

    /**
     * Null or empty input is returned unchanged, so null stays null. Otherwise the string is
     * encoded with the platform default charset and the bytes are passed to Md5Util.md5.
     */
    public static String hashString(String source) {
        return TextUtils.isEmpty(source) ? source : Md5Util.md5(source.getBytes());
    }

    /**
     * Raw-typed HttpCallback that only logs success or failure and does nothing with the response
     * body.
     */
    static HttpCallback statsListener = new HttpCallback<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.logInfo("onPaySucceed  统计");
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            LogUtils.logInfo("onFailed  统计");
        }
    };
}
