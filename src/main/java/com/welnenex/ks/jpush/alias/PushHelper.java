package com.welnenex.ks.jpush.alias;

import android.app.Activity;
import android.content.Context;

import com.welnenex.ks.App;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush alias (the user name, set at login and cleared at logout) and the checks the push
 * receivers make. Every alias operation carries its own sequence number; JPush answers through
 * MyJPushMessageReceiver, which hands the answer to PushResultHandler.
 */
public class PushHelper {

    private static int sequence = 0;

    private static synchronized int nextSequence() {
        return ++sequence;
    }

    /**
     * An empty alias is not sent.
     */
    public static void setAlias(String alias) {
        if (isEmpty(alias)) {
            return;
        }
        JPushInterface.setAlias(App.context, nextSequence(), alias);
    }

    public static void clearAlias() {
        JPushInterface.deleteAlias(App.context, nextSequence());
    }

    /**
     * True for null, "" and blank strings.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * The app is in the foreground while its last started Activity has not been stopped.
     */
    public static boolean isForeground(Context context) {
        App app = App.getInstance();
        return app != null && app.getStartedActivity() != null
                && app.getStartedActivity() != app.getStoppedActivity();
    }

    /**
     * True when activity is the one the user sees.
     */
    public static boolean isActivityForeground(Activity activity) {
        App app = App.getInstance();
        return activity != null && !activity.isFinishing() && app != null
                && activity == app.getStartedActivity() && activity != app.getStoppedActivity();
    }
}
