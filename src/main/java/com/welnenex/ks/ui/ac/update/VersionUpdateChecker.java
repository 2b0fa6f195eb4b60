/*
 * Looks for a newer app version and, when the server reports one, opens
 * VersionUpdateDialogActivity. Each entry point sends the edition-update request through
 * ApiRequests2 and parses the string body with Gson into HttpResult<VresionUpdateInfo>. Only a
 * status of 1, together with an installed version code below the server's, leads to the update
 * screen. checkUpdate stays silent on every other outcome. checkUpdateWithDialog shows a loading
 * dialog while the request runs and, when the app is already current, shows a message dialog. No
 * state is kept between calls; each call builds its own callback.
 */
package com.welnenex.ks.ui.ac.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.bean.VresionUpdateInfo;
import com.welnenex.ks.util.ClickUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.NetworkUtils;
import com.welnenex.ks.view.dialog.CommonDialog;
import com.welnenex.ks.view.dialog.LoadingDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;

public class VersionUpdateChecker {

    /**
     * Silent check: without a network it returns before any request, and a failed request does
     * nothing.
     */
    public void checkUpdate(Activity activity) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        ApiRequests2.requestEditionUpdate(activity, new HttpCallback<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                String text = response.get();

                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic argument, so Gson fills
                // result with a VresionUpdateInfo rather than a generic map.
                Type type = new TypeToken<HttpResult<VresionUpdateInfo>>() {
                }.getType();
                HttpResult<VresionUpdateInfo> result;
                try {
                    result = gson.fromJson(text, type);
                } catch (JsonSyntaxException e) {
                    // A malformed body ends the check with no prompt and no error shown.
                    return;
                }

                // A null parse result, or any status other than 1, ends the check silently.
                if (result != null && result.status == 1) {
                    VresionUpdateInfo vresionInfo = result.result;
                    LogUtils.logInfo("vresionInfo==>" + vresionInfo.toString());
                    // The comparison is strict: installed 12 and server 13 opens the update
                    // screen, while installed 12 and server 12 does nothing.
                    if (ClickUtils.getVersionCode(activity) < vresionInfo.versionCode) {
                        Intent intent = new Intent(activity, VersionUpdateDialogActivity.class);
                        // The info travels under the key "VersionUpdaInfo", spelled exactly so,
                        // and the receiving activity has to read that same key.
                        intent.putExtra("VersionUpdaInfo", vresionInfo);
                        activity.startActivity(intent);
                    }

                    LogUtils.logInfo("vresionInfo==>" + vresionInfo.toString());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }
        });
    }

    /**
     * Same request and parsing as checkUpdate, but progress and the "already current" outcome are
     * shown to the user.
     */
    public void checkUpdateWithDialog(Activity activity) {

        // The loading dialog is shown before the network check, so the offline path has to dismiss
        // it itself.
        LoadingDialog loadingDialog = new LoadingDialog(activity).configure("正在检测新版本...", false, null);
        loadingDialog.show();
        if (!NetworkUtils.isNetworkAvailable()) {
            loadingDialog.dismiss();
            return;
        }
        ApiRequests2.requestEditionUpdate(activity, new HttpCallback<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Dismissed first, so that every path below, including the parse failure, leaves
                // no loading dialog behind.
                loadingDialog.dismiss();
                String text = response.get();
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResult<VresionUpdateInfo>>() {
                }.getType();
                HttpResult<VresionUpdateInfo> result;
                try {
                    result = gson.fromJson(text, type);
                } catch (JsonSyntaxException e) {
                    return;
                }

                if (result != null && result.status == 1) {
                    VresionUpdateInfo vresionInfo = result.result;
                    LogUtils.logInfo("vresionInfo==>" + vresionInfo.toString());
                    if (ClickUtils.getVersionCode(activity) < vresionInfo.versionCode) {
                        Intent intent = new Intent(activity, VersionUpdateDialogActivity.class);
                        intent.putExtra("VersionUpdaInfo", vresionInfo);
                        activity.startActivity(intent);
                    } else {
                        // The installed version is equal or newer. The listener ignores which
                        // button was pressed and just closes the dialog.
                        new CommonDialog(activity, "已经是最新版本了哦",new CommonDialog.OnDialogButtonListener() {
                            @Override
                            public void onResult(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request only removes the loading dialog; nothing else is reported.
                loadingDialog.dismiss();
            }
        });
    }
}
