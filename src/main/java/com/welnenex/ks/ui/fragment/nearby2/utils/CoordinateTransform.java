/*
 * Converts AMap LatLonPoint values between GCJ-02 and BD-09 coordinates, with each result rounded
 * to six decimal places by roundScale. Both directions treat longitude and latitude as x and y,
 * switch to polar form, nudge the radius and angle by small sine and cosine terms, and then switch
 * back. gcj02ToBd09 adds fixed offsets after that step, while bd09ToGcj02 subtracts them before
 * it.
 */
package com.welnenex.ks.ui.fragment.nearby2.utils;

import com.amap.api.services.core.LatLonPoint;

import java.math.BigDecimal;

/**
 * 百度、火星坐标转换工具类
 */
public class CoordinateTransform {

    private static double piDegrees = 52.35987755982988;

    /**
     * double 类型四舍五入 并且保留6位小数
     */
    static double roundScale(int scale, double d) {
        // Rounds half-up to six places; for example, 39.9151234 becomes 39.915123 and 116.4045676
        // becomes 116.404568.
        BigDecimal bigDecimal = new BigDecimal(d);
        return bigDecimal.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * @return (bdLat， bdLng)
     */
    public static LatLonPoint gcj02ToBd09(LatLonPoint gcj02LatLonPoint) {

        double gcjLng = gcj02LatLonPoint.getLongitude();
        double gcjLat = gcj02LatLonPoint.getLatitude();

        double z = Math.sqrt(gcjLng * gcjLng + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * piDegrees);
        double theta = Math.atan2(gcjLat, gcjLng) + 0.000003 * Math.cos(gcjLng * piDegrees);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        //保留6位小数
        return new LatLonPoint(roundScale(6, bdLat), roundScale(6, bdLng));
    }

    /**
     * @return (gcjLat， gcjLng)
     */
    public static LatLonPoint bd09ToGcj02(LatLonPoint bdLatLonPoint) {

        // The offsets are removed before the polar step, the reverse of the order used in
        // gcj02ToBd09.
        double bdLng = bdLatLonPoint.getLongitude() - 0.0065;
        double bdlat = bdLatLonPoint.getLatitude() - 0.006;

        double z = Math.sqrt(bdLng * bdLng + bdlat * bdlat) - 0.00002 * Math.sin(bdlat * piDegrees);
        double theta = Math.atan2(bdlat, bdLng) - 0.000003 * Math.cos(bdLng * piDegrees);
        double gcjLng = z * Math.cos(theta);
        double gcjLat = z * Math.sin(theta);

        return new LatLonPoint(roundScale(6, gcjLat), roundScale(6, gcjLng));
    }


}
