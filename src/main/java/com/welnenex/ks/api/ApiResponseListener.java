/*
 * Turns NoHttp request callbacks into the app's ObjectCallback results, for either a single object
 * or an ArrayList of them. When an activity is given and a dialog is requested, a loading dialog
 * is shown in onStart and dismissed in onFinish, and cancelling it cancels the request. A
 * successful HTTP reply is parsed with Gson into an HttpResult envelope, and any non-empty token
 * in it is saved to SpUtils. A status of 1 passes the payload to the callback. Other statuses,
 * parse errors and non-200/304 codes report failure, sometimes after a toast or after UserManager
 * handles the error code.
 */
package com.welnenex.ks.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.bean.ParameterizedTypeImpl0;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.dialog.LoadingDialog;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.net.ProtocolException;
import java.util.ArrayList;

/**
 * isList decides which of callback or listCallback receives results. Each constructor assigns only
 * the callback matching its own form.
 */
public class ApiResponseListener<T> implements OnResponseListener<String> {

    /**
     * Kept so the dialog's cancel listener can cancel the in-flight request.
     */
    private Request<String> request;
    /**
     * Stays null when there is no activity or no dialog was requested. Every use of it checks for
     * null first.
     */
    private LoadingDialog loadingDialog;

    private ObjectCallback<T> callback;
    private Activity activity;
    private ObjectCallback<ArrayList<T>> listCallback;
    private Class<T> dataClass;
    /**
     * Left false by the single-object constructor, so only the list constructor can make parsing
     * produce an ArrayList.
     */
    private boolean isList;

    /**
     * 一个T的构造函数
     */
    public ApiResponseListener(Activity activity, Request<String> request, Class<T> dataClass, ObjectCallback<T> callback, boolean canceledOnTouchOutside, boolean isShowDialog) {
        this.activity = activity;
        this.request = request;
        this.dataClass = dataClass;
        // A dialog needs a window, so none is created without an activity, even if isShowDialog is
        // true.
        if (activity != null && isShowDialog) {
            loadingDialog = new LoadingDialog(activity).configure("加载中...", canceledOnTouchOutside, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ApiResponseListener.this.request.cancel();
                }
            });
        }
        this.callback = callback;
    }

    /**
     * 一个List的构造返回
     */
    public ApiResponseListener(Activity activity, Request<String> request, Class<T> dataClass, boolean isList, ObjectCallback<ArrayList<T>> listCallback, boolean canceledOnTouchOutside, boolean isShowDialog) {
        this.activity = activity;
        this.request = request;
        this.dataClass = dataClass;
        // Passing false here still stores only listCallback and leaves callback null.
        this.isList = isList;
        if (activity != null && isShowDialog) {
            loadingDialog = new LoadingDialog(activity).configure("加载中...", canceledOnTouchOutside, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ApiResponseListener.this.request.cancel();
                }
            });
        }
        this.listCallback = listCallback;
    }

    /**
     * Notifies only the callback chosen by isList, and only when it is non-null.
     */
    private void notifyFailure(int what) {
        if (isList) {
            if (listCallback != null)
                listCallback.onFailed(what);
        } else {
            if (callback != null)
                callback.onFailed(what);
        }
    }

    /**
     * Gets whichever envelope was parsed; the other argument is null. The payload comes from the
     * result field.
     */
    private void notifySuccess(int what, HttpResult<T> result, HttpResult<ArrayList<T>> resultList) {
        if (isList) {
            listCallback.onSucceed(what, resultList.result);
        } else {
            callback.onSucceed(what, result.result);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T> HttpResult<T> parseResult(String responseString, Class<T> temp) {
        // Builds the runtime type HttpResult<temp> so Gson can fill the generic result field with
        // temp instances instead of generic maps.
        Type type = new ParameterizedTypeImpl0(HttpResult.class, new Class[]{temp});
        HttpResult<T> result = new Gson().fromJson(responseString, type);
        return result;
    }

    public <T> HttpResult<ArrayList<T>> parseListResult(String responseString, Class<T> temp) {
        Type listType = new ParameterizedTypeImpl0(ArrayList.class, new Class[]{temp});
        // Nests the types: for example, with temp = Foo it describes HttpResult<ArrayList<Foo>>.
        Type type = new ParameterizedTypeImpl0(HttpResult.class, new Type[]{listType});
        HttpResult<ArrayList<T>> result = new Gson().fromJson(responseString, type);
        return result;
    }

    /**
     * 请求失败
     */
    @Override
    public void onFailed(int what, Response<String> response) {
        // Runs for every transport-level failure, not only timeouts. Toasts are skipped when there
        // is no activity to show them in.
        LogUtils.logInfo("超时了.........");

        Exception exception = response.getException();
        if (activity == null) {// 没有Activity时不弹提示
        } else if (exception instanceof NetworkError) {// 网络不好
            Toast.makeText(activity, "没有可用的网络", Toast.LENGTH_SHORT).show();
        } else if (exception instanceof TimeoutError) {// 请求超时
            Toast.makeText(activity, "请求超时，网络不好或者服务器不稳定", Toast.LENGTH_SHORT).show();
        } else if (exception instanceof UnKnownHostError) {// 找不到服务器
            Toast.makeText(activity, "未发现指定服务器", Toast.LENGTH_SHORT).show();
        } else if (exception instanceof URLError) {// URL是错的
            Toast.makeText(activity, "URL错误", Toast.LENGTH_SHORT).show();
        } else if (exception instanceof NotFoundCacheError) {// 没有缓存
            Toast.makeText(activity, "没有发现缓存", Toast.LENGTH_SHORT).show();
        } else if (exception instanceof ProtocolException) {
            Toast.makeText(activity, "系统不支持的请求方式", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "未知错误", Toast.LENGTH_SHORT).show();
        }
        Logger.e("错误：" + exception.getMessage());

        // Unlike notifyFailure, this calls every non-null callback regardless of isList.
        if (callback != null)
            callback.onFailed(what);
        if (listCallback != null)
            listCallback.onFailed(what);
    }

    /**
     * 请求结束
     */
    @Override
    public void onFinish(int what) {
        LogUtils.logInfo("onFinish......................");
        // The isShowing check also covers the case where onStart skipped showing the dialog
        // because the activity was finishing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 开始请求
     */
    @Override
    public void onStart(int what) {
        LogUtils.logInfo("开始了......................");
        // A non-null dialog implies a non-null activity, so isFinishing is only reached when it is
        // safe to call. The dialog is not shown on a finishing activity.
        if (loadingDialog != null && !activity.isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 请求成功
     */
    @Override
    public void onSucceed(int what, Response<String> response) {
        LogUtils.logInfo("回调了......................");

        // With no callback there is nothing to deliver, so parsing and token saving are skipped
        // too.
        if (callback == null && listCallback == null) {
            return;
        }

        final int code = response.responseCode();
        LogUtils.logInfo("code===>  " + code);
        // 304 is handled like 200, so the body from response.get() is parsed either way.
        if (code == 200 || code == 304) {
            String responseString = response.get();
            LogUtils.logInfo("原始jsonStr==>" + responseString);

            HttpResult<T> object = null;
            HttpResult<ArrayList<T>> arrayObject = null;
            // A malformed body makes Gson throw. That is reported as failure without a toast.
            try {
                if (isList) {
                    arrayObject = parseListResult(responseString, dataClass);
                } else {
                    object = parseResult(responseString, dataClass);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                notifyFailure(what);
                return;
            }
            // Gson returns null for an empty body, which leaves both envelopes null.
            if (object == null && arrayObject == null) {
                notifyFailure(what);
            } else {
                // The literal text "null" is skipped as well as null and empty, so a placeholder
                // token never overwrites the stored one.
                if (object != null && object.token != null && !TextUtils.isEmpty(object.token)
                        && !"null".equals(object.token)) {
                    SpUtils.putValue("token", (Object) object.token);
                }
                if (arrayObject != null && arrayObject.token != null && !TextUtils.isEmpty(arrayObject.token)
                        && !"null".equals(arrayObject.token)) {
                    SpUtils.putValue("token", (Object) arrayObject.token);
                }

                // Defaults to 0, so only an explicit status of 1 counts as success.
                int status = 0;
                if (isList) {
                    status = arrayObject.status;
                } else {
                    status = object.status;
                }

                LogUtils.logDebug("errorMsg isList = " + isList);
                LogUtils.logDebug("errorMsg status = " + status);

                if (status == 1) {
                    notifySuccess(what, object, arrayObject);
                } else {
                    String errorMsg = "";
                    // "-1" stays the code only if neither envelope is present, which the null
                    // check above already rules out.
                    String errorCode = "-1";
                    if (object != null) {
                        errorCode = object.error_code;
                        errorMsg = object.msg;
                    } else if (arrayObject != null) {
                        errorCode = arrayObject.error_code;
                        errorMsg = arrayObject.msg;
                    }

                    LogUtils.logDebug("errorMsg errorMsg = " + errorMsg);

                    // A missing message, or the token-failure message, is treated as a session
                    // problem and sent to UserManager.handleErrorCode. Whether the login then
                    // succeeds or fails, the caller still gets onFailed.
                    if (TextUtils.isEmpty(errorMsg) || "null".equals(errorMsg) || "Token验证失败".equals(errorMsg)) {
                        UserManager.handleErrorCode(this.activity, errorCode, new UserManager.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                notifyFailure(what);
                            }

                            @Override
                            public void onLoginFailure() {
                                notifyFailure(what);
                            }
                        });
                    } else {// 显示错误提示
                        // For example, a status of 0 with a non-empty msg reports failure first
                        // and then shows msg as a toast.
                        notifyFailure(what);
                        CommonUtils.showToast(errorMsg);
                        LogUtils.logDebug("errorMsg = " + errorMsg);
                    }
                }
            }
        } else {
            // Any other HTTP code, such as 500, shows a generic server-error toast and reports
            // failure without parsing the body.
            CommonUtils.showToast("服务器错误,请联系客服");
            notifyFailure(what);
        }
    }
}
