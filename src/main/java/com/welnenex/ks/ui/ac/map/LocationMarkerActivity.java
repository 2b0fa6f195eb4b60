/*
 * Shows a map, locates the device once through the AMap location client, and marks the fix with a
 * marker and an accuracy circle, printing any location error in a text view. onCreate sets up the
 * map view and calls initMap, which registers this activity as the map's location source. activate
 * builds a high-accuracy client and starts it. Each fix arrives in onLocationChanged, which draws
 * or moves the overlays, zooms to the spot and stops the client. onPause stops the
 * CompassListener, deactivates the client and clears locationFixed, and onResume creates and
 * starts a new tracker.
 */
package com.welnenex.ks.ui.ac.map;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.welnenex.ks.R;

public class LocationMarkerActivity extends Activity implements AMapLocationListener,
        LocationSource {
    private AMap aMap;
    private MapView mapView;
    private AMapLocationClient locationClient;
    private LocationSource.OnLocationChangedListener onLocationChangedListener;
    private AMapLocationClientOption locationOption;
    /**
     * True once the overlays have been placed for a fix; onPause resets it so the next fix goes
     * through the first-fix branch again.
     */
    private boolean locationFixed = false;
    private CompassListener tracker;
    /**
     * The stroke has an alpha of 180 out of 255 and the fill only 10, so the circle appears as an
     * outline around a nearly clear area.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    private Marker locationMarker;
    private Circle accuracyCircle;
    private TextView errorInfoText;

    private void initMap() {

        if (aMap == null) {
            aMap = mapView.getMap();
            setupMap();
        }

        // The compass tracker is created on every call; onPause sets it to null and onResume
        // creates it again before restarting it.
        tracker = new CompassListener(this);
        if (tracker != null) {
            tracker.start();
        }

        errorInfoText = (TextView) findViewById(R.id.location_errInfo_text);
        errorInfoText.setVisibility(View.GONE);
    }

    private void addLocationMarker(LatLng point) {

        // Only the first call creates the marker, and later fixes move it with setPosition
        // instead. An anchor of 0.5, 0.5 centres the icon on the point.
        if (locationMarker == null) {
            BitmapDescriptor des = BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.navi_map_gps_locked));
            MarkerOptions options = new MarkerOptions();
            options.icon(des);
            options.anchor(0.5f, 0.5f);
            options.position(point);
            locationMarker = aMap.addMarker(options);
            locationMarker.setTitle("mylocation");
        }
    }

    private void drawAccuracyCircle(LatLng point, double radius) {
        // An existing circle is moved and resized in place instead of a second one being added.
        if (accuracyCircle != null) {
            accuracyCircle.setCenter(point);
            accuracyCircle.setRadius(radius);
            return;
        }
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.strokeWidth(1);
        circleOptions.fillColor(FILL_COLOR);
        circleOptions.strokeColor(STROKE_COLOR);
        circleOptions.center(point);
        circleOptions.radius(radius);
        accuracyCircle = aMap.addCircle(circleOptions);
    }

    /**
     * 设置一些amap的属性
     */
    private void setupMap() {

        // With this activity set as the location source, enabling my-location lets the map drive
        // activate and deactivate.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {

        onLocationChangedListener = listener;

        // A client is created only when none exists, so repeated activation does not start a
        // second one. deactivate sets it to null so the next activation builds a fresh client.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);

            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {

        // Clearing the listener makes onLocationChanged ignore any fix delivered after this point.
        onLocationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // 不显示程序的标题栏

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.locationsource_activity);

        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);

        initMap();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        mapView.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        if (onLocationChangedListener != null && amapLocation != null) {
            // Error code 0 is a successful fix, and any other code goes to the error branch.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {

                errorInfoText.setVisibility(View.GONE);
                LatLng current = new LatLng(amapLocation.getLatitude(),
                        amapLocation.getLongitude());
                // On the first fix after a resume, the circle and marker may already exist. In
                // that case drawAccuracyCircle updates the old circle, addLocationMarker keeps the
                // old marker, and that marker is handed to the newly created tracker.
                if (!locationFixed) {
                    locationFixed = true;
                    drawAccuracyCircle(current, amapLocation.getAccuracy());
                    addLocationMarker(current);
                    tracker.setMarker(locationMarker);
                } else {
                    accuracyCircle.setCenter(current);
                    accuracyCircle.setRadius(amapLocation.getAccuracy());
                    locationMarker.setPosition(current);
                }

                // Zoom level 18 centres closely on the fix, and stopping the client afterwards
                // makes this a single-shot location.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 18));
                locationClient.stopLocation();

            } else {
                // The text joins the error code and the client's error info, and it stays visible
                // until a successful fix hides it.
                String errorText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                Log.e("AmapErr", errorText);
                errorInfoText.setVisibility(View.VISIBLE);
                errorInfoText.setText(errorText);
            }
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        if (tracker != null) {
            tracker.stop();
            // The marker is detached before the tracker is dropped, and onResume creates a new
            // tracker.
            tracker.setMarker(null);
            tracker = null;
        }
        mapView.onPause();
        deactivate();
        locationFixed = false;
    }

    @Override
    protected void onResume() {

        super.onResume();
        mapView.onResume();
        // The tracker is null after any pause, so it is created again before it restarts.
        if (tracker == null) {
            tracker = new CompassListener(this);
        }
        if (tracker != null) {
            tracker.start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
