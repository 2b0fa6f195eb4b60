/*
 * Runs account requests through ApiRequests and reports each outcome to the AccountView it was
 * built with. User info and the integer fetched by loadBalance are passed on as received. Failures
 * of those two requests never reach the view. deductKaidou parses the raw response itself, lowers
 * the locally stored count on success and calls one view method per response.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.bean.UserInfo;
import com.welnenex.ks.util.SpUtils;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class AccountPresenter {
    private Request<String> userInfoRequest;
    private Request<String> submitRequest;

    AccountView callback;
    Activity activity;

    public AccountPresenter(AccountView callback, Activity activity) {
        this.callback = callback;
        this.activity=activity;
    }

    /**
     * The failure branch is empty, so onUserInfo is the only thing the view ever hears from this
     * call.
     */
    public void loadUserInfo(String guid) {
        userInfoRequest = ApiRequests.getUserInfo(activity, guid, new ObjectCallback<UserInfo>() {
            @Override
            public void onFailed(int responseCode) {

            }


            @Override
            public void onSucceed(int responseCode, UserInfo result) {
                callback.onUserInfo(result);
            }
        });
    }

    /**
     * 扣除开豆提交请求
     * @param kaidou 开豆数量
     */
    public void deductKaidou(final String guid, String pwd, final int kaidou) {
        submitRequest=ApiRequests.deductKaidou(activity,guid,pwd,kaidou,new HttpCallback<String>() {
            @Override
            public void onSucceed(int i, Response<String> response) {
                String result=response.get();
                if(result!=null){
                    HttpResult<String> data=new Gson().fromJson(result,new TypeToken<HttpResult<String>>(){}.getType());
                    if(data!=null){
                        // Status 1 is success. Status 0 counts as a wrong password only when msg
                        // equals that exact text. Every other status, a null or unparsable body,
                        // or a failed request goes to onDeductFailed.
                        if(data.status==1){
                            // Stored count minus the amount deducted, floored at zero: stored 5
                            // and kaidou 8 give -3, so 0 is saved.
                            int temp=SpUtils.getInt2("UnKailedouCount")-kaidou;
                            SpUtils.putValue("UnKailedouCount",temp<0?0:temp);
                            callback.onShow();
                        }else if(data.status==0&&"交易密码错误".equals(data.msg)){
                            callback.onPasswordWrong();
                        }else {
                            callback.onDeductFailed();
                        }
                    }else{
                        callback.onDeductFailed();
                    }
                }else{
                    callback.onDeductFailed();
                }
            }

            @Override
            public void onFailed(int i, Response<String> response) {
                callback.onDeductFailed();
            }
        });
    }

    /**
     * The guid is not sent; it only travels back to the view alongside the integer the request
     * yields.
     */
    public void loadBalance(final String guid){
        ApiRequests.getErroPasswordCount(activity, new ObjectCallback<Integer>() {
            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onSucceed(int i, Integer integer) {
                callback.onBalance(integer,guid);
            }
        });
    }

    interface AccountView {
        void onUserInfo(UserInfo info);
        void onBalance(Integer balance,String guid);
        void onShow();
        void onPasswordWrong();
        void onDeductFailed();
    }
}
