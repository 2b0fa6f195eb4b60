// Stand-in for the AMap location SDK's AMapLocationClient (device host: there is no GPS). It reports
// the position given by a setting: the class-path file amap-location.properties (keys latitude,
// longitude, accuracy, province, city, district, cityCode, adCode, address, country, road, street,
// streetNum, poiName, aoiName, errorCode, errorInfo), each key overridable by the system property
// "amap.location.<key>". startLocation delivers on the main thread, once (onceLocation) or at the
// option's interval until stopLocation / onDestroy.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class AMapLocationClient {

    private static final String SETTINGS = "/amap-location.properties";
    private static final String PROPERTY_PREFIX = "amap.location.";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = readLocation(option.isNeedAddress());
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
            if (option.isOnceLocation()) {
                started = false;
            } else if (started) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    /**
     * The context is not used: positions come from the settings, not from the device's location
     * services as in the SDK.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    /** Reads the device's position from the settings. */
    public static AMapLocation readLocation(boolean withAddress) {
        Properties settings = new Properties();
        InputStream in = AMapLocationClient.class.getResourceAsStream(SETTINGS);
        if (in != null) {
            try {
                Reader reader = new InputStreamReader(in, "UTF-8");
                settings.load(reader);
                reader.close();
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + SETTINGS, e);
            }
        }
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith(PROPERTY_PREFIX)) {
                settings.setProperty(key.substring(PROPERTY_PREFIX.length()), System.getProperty(key));
            }
        }
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        int errorCode = Integer.parseInt(settings.getProperty("errorCode", "0").trim());
        location.setErrorCode(errorCode);
        location.setErrorInfo(settings.getProperty("errorInfo", errorCode == 0 ? "success" : "location failed"));
        if (errorCode != 0) {
            return location;
        }
        location.setLatitude(Double.parseDouble(settings.getProperty("latitude", "0").trim()));
        location.setLongitude(Double.parseDouble(settings.getProperty("longitude", "0").trim()));
        location.setAccuracy(Float.parseFloat(settings.getProperty("accuracy", "30").trim()));
        // Always 1, the SDK's code for a satellite (GPS) fix, whatever the settings say; the SDK
        // sets it from the source that produced the position.
        location.setLocationType(1);
        if (withAddress) {
            location.setCountry(settings.getProperty("country", ""));
            location.setProvince(settings.getProperty("province", ""));
            location.setCity(settings.getProperty("city", ""));
            location.setDistrict(settings.getProperty("district", ""));
            location.setCityCode(settings.getProperty("cityCode", ""));
            location.setAdCode(settings.getProperty("adCode", ""));
            location.setAddress(settings.getProperty("address", ""));
            location.setRoad(settings.getProperty("road", ""));
            location.setStreet(settings.getProperty("street", ""));
            location.setStreetNum(settings.getProperty("streetNum", ""));
            location.setPoiName(settings.getProperty("poiName", ""));
            location.setAoiName(settings.getProperty("aoiName", ""));
        }
        return location;
    }
}
