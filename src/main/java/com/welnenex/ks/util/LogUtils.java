package com.welnenex.ks.util;

import android.util.Log;

/**
 * Writes the app's trace lines to logcat under one tag.
 */
public class LogUtils {
    private static final String TAG = "welnenex";

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
