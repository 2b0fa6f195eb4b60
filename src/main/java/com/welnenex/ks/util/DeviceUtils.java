package com.welnenex.ks.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The id this device is known by on the server (form field DeviceID).
 */
public class DeviceUtils {

    private static String deviceId;

    /**
     * The system's ANDROID_ID; where the system has none, a random id made once and kept in the
     * app's own preferences.
     */
    public static synchronized String getDeviceId2() {
        if (deviceId != null) {
            return deviceId;
        }
        Context context = CommonUtils.getAppContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences sp = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
            id = sp.getString("device_id", null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("device_id", id).apply();
            }
        }
        deviceId = id;
        return deviceId;
    }
}
