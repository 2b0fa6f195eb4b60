package com.welnenex.ks.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file (login state, profile, counters; keys as written by the
 * callers). A value stored under one type must be read with the getter of that type, otherwise
 * the platform throws ClassCastException.
 */
public class SpUtils {
    public static final String SP_NAME = "config";

    private static SharedPreferences getSp() {
        return CommonUtils.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Long, Boolean or Float under its own type and anything else as its
     * text; null removes the key.
     */
    public static void putValue(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getString(String key) {
        return getSp().getString(key, null);
    }

    /**
     * Returns "" when the key is absent.
     */
    public static String getString2(String key) {
        return getSp().getString(key, "");
    }

    public static int getInt2(String key) {
        return getSp().getInt(key, 0);
    }

    public static long getLong2(String key) {
        return getSp().getLong(key, 0L);
    }

    public static void clear() {
        getSp().edit().clear().apply();
    }
}
