// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.Logger (library not served): debug switch, tag, error log.
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {

    private static boolean sDebug;
    private static String sTag = "NoHttp";

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void setTag(String tag) {
        sTag = tag;
    }

    public static void e(String msg) {
        if (sDebug) Log.e(sTag, String.valueOf(msg));
    }

    static void d(String msg) {
        if (sDebug) Log.d(sTag, String.valueOf(msg));
    }
}
