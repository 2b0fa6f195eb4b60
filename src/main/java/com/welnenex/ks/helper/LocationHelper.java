/*
 * Shares one location client across the app through a lazily created singleton. startLocation
 * builds the client on first use, swaps in the caller's listener, and requests a high-accuracy fix
 * with address. destroy releases the client, so the next start builds a fresh one.
 */
package com.welnenex.ks.helper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.welnenex.ks.App;

public class LocationHelper {
    public AMapLocationClient locationClient = null;
    AMapLocationListener locationListener;
    private static LocationHelper instance;

    private LocationHelper() {

    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    //开始定位
    public LocationHelper startLocation(AMapLocationListener listener) {
        if (locationClient == null) {
            initLocationClient();
        }
        // The old listener is unregistered and the new one set only when the listener changes, so
        // calling again with the same listener does not register it twice.
        if (locationListener != listener) {
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }
            locationClient.setLocationListener(listener);
        }
        locationListener = listener;
        // With once-location set in initLocationClient, each call asks for a single fix rather
        // than updates every 1000 ms.
        locationClient.startLocation();

        return instance;
    }

    /**
     * Replaces any existing client reference with a new one; startLocation calls it only while
     * locationClient is null.
     */
    public AMapLocationClient initLocationClient() {
        //初始化定位
        locationClient = new AMapLocationClient(App.context);
        //初始化定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //返回地址信息
        locationOption.setNeedAddress(true);
        //设置定位间隔
        locationOption.setInterval(1000);
        //设置是否只定位一次,默认为false
        locationOption.setOnceLocation(true);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);

        return locationClient;
    }

    public void destroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
            // Clearing both fields lets a later startLocation rebuild the client and register its
            // listener from scratch.
            locationClient = null;
            locationListener = null;
        }
    }
}
