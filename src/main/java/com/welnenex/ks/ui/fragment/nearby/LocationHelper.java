/*
 * Gets a location fix by binding to the app's LocationService and passes it to a LocationCallback.
 * An error code of 0 counts as success and anything else as failure. start binds the service; once
 * it connects, the binder is kept and requestLocation asks it for the current fix, and
 * requestLocation can be called again later for a new one. onLocationChanged splits fixes from the
 * AMap listener interface the same way. stop unbinds only if a bind was started, and it drops the
 * activity reference.
 */
package com.welnenex.ks.ui.fragment.nearby;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.service.LocationService;

public class LocationHelper implements AMapLocationListener {
    public static double longitude = 0;
    public static double latitude = 0;
    private Activity activity;
    private NearbyCallbacks.LocationCallback callback;
    private LocationService.LocationBinder locationBinder;
    private Intent serviceIntent;
    /**
     * On connect, the binder is stored and a fix is requested at once, so the first result arrives
     * without a separate call.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            locationBinder = (LocationService.LocationBinder) service;
            requestLocation();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public LocationHelper(Activity activity, NearbyCallbacks.LocationCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    private void bindLocationService() {
        serviceIntent = new Intent(activity, LocationService.class);
        activity.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    public void start() {
        bindLocationService();
    }

    public void stop() {
        // serviceIntent is set only by bindLocationService, so unbinding is skipped when start was
        // never called.
        if (serviceIntent != null) {
            activity.unbindService(connection);
        }
        activity = null;
    }

    public void requestLocation() {
        // Before the service connects the binder is null and nothing happens; a null fix also
        // produces no callback.
        if (locationBinder != null) {
            AMapLocation location = locationBinder.getLocation(RefreshCode.LOCATION_SUCCESS_REFRESH);
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    callback.onLocationSuccess(location);
                } else {
                    callback.onLocationFailed(location);
                }
            }
        }

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location.getErrorCode() == 0) {
            callback.onLocationSuccess(location);
        } else {
            callback.onLocationFailed(location);
        }
    }
}
