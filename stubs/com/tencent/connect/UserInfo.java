// Stand-in for the QQ open SDK's UserInfo (sign-in host; the SDK is not served). There is no QQ
// server to ask: getUserInfo answers onError unless the token is signed in, which this host never
// grants, so it always answers onError.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "no QQ session", "openid=" + token.getOpenId()));
            }
        });
    }
}
