package com.welnenex.ks.util;

/**
 * The preference helpers under the name some screens use; they read and write the same file as
 * SpUtils, so a value written through one name is seen through the other.
 */
public class PreferenceUtils {

    public static void putValue(String key, Object value) {
        SpUtils.putValue(key, value);
    }

    public static String getString(String key) {
        return SpUtils.getString(key);
    }

    public static String getString2(String key) {
        return SpUtils.getString2(key);
    }

    public static int getInt2(String key) {
        return SpUtils.getInt2(key);
    }

    public static long getLong2(String key) {
        return SpUtils.getLong2(key);
    }
}
