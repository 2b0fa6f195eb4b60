/*
 * Small UI helpers: a 500 ms double-tap check, a press-twice-to-exit guard, and wrappers that open
 * the dialer, open this app's system settings page, or read package info. isDoubleClick and
 * exitApp keep their state in static fields shared by every caller. One click timestamp and one
 * exit flag therefore cover the whole app.
 */
package com.welnenex.ks.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 防止按钮重复点击
 */
public class ClickUtils {
    private static long lastClickTime;
    public static Boolean isExiting = false;

    /**
     * A click within 500 ms of the previous one counts as a double click. The timestamp updates
     * every time, so taps at 0, 400 and 800 ms return false, true, true.
     */
    public synchronized static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean isDoubleClick = now - lastClickTime <= 500;
        lastClickTime = now;
        return isDoubleClick;
    }

    /**
     * Clearing the stamp makes the next isDoubleClick return false.
     */
    public static void resetClickTime() {
        lastClickTime = 0;
    }

    public static void exitApp(Activity context) {
        // The first press shows a hint and opens a 2 second window. A second press inside that
        // window finishes the activity that was passed in.
        if (isExiting == false) {
            isExiting = true;
            CommonUtils.showToast("再按一次退出程序");
            final Timer tExit = new Timer();
            // The Timer runs on its own thread, clears the flag and then stops its thread.
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExiting = false;
                    tExit.cancel();
                }
            }, 2000);

        } else {
            // Only this activity finishes. Others opened earlier are left as they are.
            context.finish();
        }
    }

    public static void dialPhone(Activity context, String mobile) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
            context.startActivity(intent);
        } catch (Exception e) {
            CommonUtils.showToast("跳转失败");
            e.printStackTrace();
        }

    }

    public static int getVersionCode(Context context) {

        // Returns 0 when the package info can't be read.
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getVersionName() {
        // Returns null if the lookup throws NameNotFoundException.
        String version = null;
        try {
            version = CommonUtils.getAppContext().getPackageManager().getPackageInfo(CommonUtils.getAppContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 判断应用是否安装
     */
    public static boolean isAppInstalled(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // Only NameNotFoundException is caught. Any other exception from the lookup reaches
            // the caller.
            pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            //本程序已安装
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            //本程序没有安装
            installed = false;
        }
        return installed;
    }

    /**
     * 打开应用程序设置界面的方法
     */
    public static void openAppSettings(Activity act) {
        // Exceptions from startActivity reach the caller here, whereas dialPhone catches them and
        // shows a toast.
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + act.getPackageName());
        i.setData(uri);
        act.startActivity(i);
    }

}
