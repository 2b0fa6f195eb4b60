/*
 * Runs an AMap location client inside a bound service and hands the results to callers through
 * LocationBinder. A caller asks with getLocation or refreshLocation and a request id. If there is
 * no usable cached fix, a single-shot location request is started. When onLocationChanged fires,
 * the result is cached and posted on the event bus, tagged with the latest request id.
 * locationState, lastLocation and requestId are shared between the binder methods and the listener
 * callback.
 */
package com.welnenex.ks.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.welnenex.ks.App;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.click.EventBus;

public class LocationService extends Service implements AMapLocationListener {
    private AMapLocationClient locationClient;
    private LocationBinder binder = new LocationBinder();
    private int locationState = 0;   //0未请求，1定位中，2定位完成

    private AMapLocation lastLocation;    //最后一次定位情况
    /**
     * -1 means no caller has asked yet, so a result arriving then is cached but not posted. Every
     * binder call overwrites the id, so only the most recent caller's id goes out with the next
     * result.
     */
    private int requestId = -1;

    /**
     * Sets up one-shot, high-accuracy location with address lookup and routes results to
     * onLocationChanged. It runs from onCreate, and again from requestLocation whenever the client
     * is null.
     */
    public void initLocationClient() {
        locationClient = new AMapLocationClient(App.context);

        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setInterval(1000);
        locationOption.setOnceLocation(true);

        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
    }

    //定位请求
    public void requestLocation() {
        // The state is set to locating before the start call, so a getLocation made while a fix is
        // pending returns null without starting a second request.
        locationState = 1;
        if (locationClient == null) {
            initLocationClient();
        }
        locationClient.startLocation();
    }

    public class LocationBinder extends Binder {

        //获取位置详情
        public AMapLocation getLocation(int requestId) {
            AMapLocation location = null;
            LocationService.this.requestId = requestId;
            // While locating, nothing is returned or started; the caller gets null and waits for
            // the posted event.
            if (locationState == 1) {//定位中

            } else if (locationState == 2) {//定位完毕
                // A cached fix is reused only when its error code is 0. For example, with state 2
                // and errorCode 12, a new request starts and null is returned for now.
                if (lastLocation != null && lastLocation.getErrorCode() == 0) {
                    location = lastLocation;
                } else {
                    requestLocation();
                }
            } else {//未定位
                requestLocation();
            }
            return location;
        }

        //发送定位请求
        public void refreshLocation(int requestId) {
            LocationService.this.requestId = requestId;
            requestLocation();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLocationClient();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        locationState = 2;
        lastLocation = aMapLocation;
        if (requestId != -1) {
            // Subscribers pick out their result by the id carried in BusObj.
            EventBus.getDefault().post(new BusObj<>(requestId, lastLocation));
        }
    }
}
