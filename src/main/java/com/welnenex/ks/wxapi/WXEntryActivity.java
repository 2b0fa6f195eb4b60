/*
 * The WeChat SDK's handleIntent passes the result delivered to this activity to onReq or onResp. A
 * successful auth response starts two GETs through HttpManager, the second only after the first
 * answers: the code buys an access token and openid, and those buy the user's profile.
 * WeChatCallback parses each body as JSON and closes the screen when a request fails or the body
 * or an expected field cannot be read. The success path posts the event and then closes. The
 * activity sets no layout and stays open until the chain ends.
 */
package com.welnenex.ks.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.api.HttpManager;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat's answer to the login request (LoginFragment.loginWithWeixin): the code is exchanged at
 * WeChat's OAuth server for a token, then for the user's info, whose openid and headimgurl are
 * posted as REFRESH_WX_LOGIN. Any other answer closes the screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false for an intent WeChat did not send, and the screen then closes
        // at once.
        if (!WXAPIFactory.createWXAPI(this, APP_ID, true).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not served; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A cancelled or denied login, or a response that is not an auth response, closes the
        // screen without posting anything.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK || !(baseResp instanceof SendAuth.Resp)) {
            finish();
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.weixin.qq.com/sns/oauth2/access_token", RequestMethod.GET);
        request.add("appid", APP_ID);
        request.add("secret", APP_SECRET);
        request.add("code", ((SendAuth.Resp) baseResp).code);
        request.add("grant_type", "authorization_code");
        HttpManager.getInstance().execute(this, request, new WeChatCallback() {
            @Override
            void onAnswer(JSONObject token) throws JSONException {
                Request<String> request = NoHttp.createStringRequest("https://api.weixin.qq.com/sns/userinfo", RequestMethod.GET);
                // getString throws JSONException when WeChat answered with an error body that
                // lacks these fields; WeChatCallback turns that into finish.
                request.add("access_token", token.getString("access_token"));
                request.add("openid", token.getString("openid"));
                // The second request is built only inside the first one's answer, because it needs
                // that answer's token and openid.
                HttpManager.getInstance().execute(WXEntryActivity.this, request, new WeChatCallback() {
                    @Override
                    void onAnswer(JSONObject user) throws JSONException {
                        Map<String, String> obj = new HashMap<>();
                        obj.put("openid", user.getString("openid"));
                        obj.put("headimgurl", user.getString("headimgurl"));
                        // Listeners for REFRESH_WX_LOGIN receive a map with only openid and
                        // headimgurl; the screen closes after posting.
                        EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_WX_LOGIN, obj));
                        finish();
                    }
                });
            }
        });
    }

    /** An answer of WeChat's server; one holding an errcode, or none at all, closes the screen. */
    private abstract class WeChatCallback implements HttpCallback<String> {
        abstract void onAnswer(JSONObject answer) throws JSONException;

        @Override
        public void onSucceed(int what, Response<String> response) {
            try {
                // A body that is not a JSON object throws JSONException and closes the screen.
                onAnswer(new JSONObject(response.get()));
            } catch (JSONException e) {
                finish();
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // A failed request closes the screen without posting, so login listeners get no event.
            finish();
        }
    }
}
