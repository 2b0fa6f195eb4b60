// Stand-in for the QQ open SDK's IUiListener (sign-in host; the SDK is not served).
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
