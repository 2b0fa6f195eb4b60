/*
 * Asks ConnectivityManager, through the application context, for the active network and whether it
 * is connected; isNetworkAvailable runs the same check.
 */
package com.welnenex.ks.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network.
 */
public class NetworkUtils {

    public static boolean isNetworkConnected() {
        Context context = CommonUtils.getAppContext();
        // Without an application context there is nothing to ask, so the answer is false.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // No active network, or one that is still connecting, gives false.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }
}
