/*
 * Concatenates the sorted parameters, appends the key, hashes the result with Md5Util and
 * upper-cases the hex; getTimeStamp supplies a timestamp in seconds.
 */
package com.welnenex.ks.util;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.SortedMap;

/**
 * Signature of a WeChat pay request: the non-empty parameters in key order as
 * "k1=v1&k2=v2&...&key=API_KEY", MD5, upper case.
 */
public class SignUtils {

    private static final String API_KEY = "YOUR_WX_API_KEY";

    /** Seconds since 1970. */
    public static long getTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    public static String sign(SortedMap<Object, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Object, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            // Empty values and any entries named sign or key are skipped, so the key appears
            // exactly once, at the end; {appid=a, noncestr=""} gives "appid=a&key=…".
            if (value != null && !"".equals(value) && !"sign".equals(entry.getKey()) && !"key".equals(entry.getKey())) {
                sb.append(entry.getKey()).append('=').append(value).append('&');
            }
        }
        sb.append("key=").append(API_KEY);
        // Hashing the UTF-8 bytes makes non-ASCII values produce the same digest on every device.
        return Md5Util.md5(sb.toString().getBytes(Charset.forName("UTF-8"))).toUpperCase();
    }
}
