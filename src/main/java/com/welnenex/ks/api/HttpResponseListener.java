/*
 * Adapts NoHttp's response events to an HttpCallback, with an optional loading dialog around the
 * request. onStart shows the dialog and onFinish hides it. onSucceed passes only status 200 or 304
 * on as success and sends every other code to the callback's onFailed. onFailed shows a toast
 * chosen by exception type, then forwards to the same onFailed. A dialog exists only when the
 * five-argument constructor gets a non-null activity and isLoading true, and cancelling that
 * dialog cancels the request.
 */
package com.welnenex.ks.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.view.dialog.LoadingDialog;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.ProtocolException;

public class HttpResponseListener<T> implements OnResponseListener<T> {
    private Activity activity;
    private Request<?> request;
    private HttpCallback<T> listener;
    private LoadingDialog loadingDialog;

    /**
     * No dialog is built here, so onStart and onFinish only log.
     */
    public HttpResponseListener(Activity activity, Request<?> request, HttpCallback<T> listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public HttpResponseListener(Activity activity, Request<?> request,
                                HttpCallback<T> httpCallback, boolean canCancel, boolean isLoading) {
        this.activity = activity;
        this.request = request;
        if (activity != null && isLoading) {
            // Built only with a non-null activity, which is why onStart can call isFinishing once
            // loadingDialog is non-null.
            loadingDialog = new LoadingDialog(activity)
                    .configure("loading...", canCancel, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // 对话框被取消时取消请求
                            HttpResponseListener.this.request.cancel();
                        }
                    });
        }
        this.listener = httpCallback;
    }

    /**
     * 开始请求, 这里显示一个dialog.
     */
    @Override
    public void onStart(int what) {
        LogUtils.logInfo("onStart");
        // The isFinishing check keeps the dialog off an activity that is closing; the isShowing
        // check keeps a repeated onStart from showing it twice.
        if (loadingDialog != null && !this.activity.isFinishing() && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    /**
     * 结束请求, 这里关闭dialog.
     */
    @Override
    public void onFinish(int what) {
        LogUtils.logInfo("onFinish");
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * 成功回调.
     */
    @Override
    public void onSucceed(int what, Response<T> response) {
        LogUtils.logInfo("onSucceed");
        // With no callback the response is only logged.
        if (listener != null) {
            int code0 = response.responseCode();
            LogUtils.logInfo("code0===>  " + code0);
            // For example, a 404 or 500 reply that the queue delivers here goes to the callback's
            // onFailed, without any toast.
            if (code0 == 200 || code0 == 304) {
                listener.onSucceed(what, response);
            } else {
                listener.onFailed(what, response);
            }
        }
    }

    /**
     * 失败回调.
     */
    @Override
    public void onFailed(int what, Response<T> response) {
        LogUtils.logInfo("onFailed");
        // The toast chooses a message from the exception type; with a null activity no toast is
        // shown, and a null exception would fail at the log line.
        Exception exception = response.getException();
        // Branches are tested top to bottom; an exception of none of these types gets the generic
        // unknown-error toast.
        if (activity == null) {
            // 没有Activity时不弹提示
        } else if (exception instanceof NetworkError) {
            Toast.makeText(activity, "没有可用的网络", Toast.LENGTH_SHORT).show();
        } else if (exception instanceof TimeoutError) {
            Toast.makeText(activity, "请求超时，网络不好或者服务器不稳定", Toast.LENGTH_SHORT).show();
        } else if (exception instanceof UnKnownHostError) {
            Toast.makeText(activity, "未发现指定服务器", Toast.LENGTH_SHORT).show();
        } else if (exception instanceof URLError) {
            Toast.makeText(activity, "URL错误", Toast.LENGTH_SHORT).show();
        } else if (exception instanceof NotFoundCacheError) {
            Toast.makeText(activity, "没有发现缓存", Toast.LENGTH_SHORT).show();
        } else if (exception instanceof ProtocolException) {
            Toast.makeText(activity, "系统不支持的请求方式", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "未知错误", Toast.LENGTH_SHORT).show();
        }
        LogUtils.logInfo("错误===>：" + exception.getMessage());

        // Reached for request-level failures; HTTP status failures reach the callback's onFailed
        // through onSucceed instead and show no toast.
        if (listener != null)
            listener.onFailed(what, response);
    }
}
