// Stand-in for the AMap map SDK's AMap controller (renderer host; see MapView). It draws nothing:
// it keeps the camera, markers, circles, UI settings and my-location state the app sets. The
// my-location layer takes its position from the LocationSource the app sets, or else from the
// location device stand-in (AMapLocationClient), once when enabled.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    private final Context context;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean sourceActive;
    private AMapLocationClient builtInClient;
    private Location myLocation;

    private final LocationSource.OnLocationChangedListener layer = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (myLocationEnabled && location != null) {
                myLocation = location;
            }
        }
    };

    AMap(Context context) {
        this.context = context;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        stopMyLocation();
        locationSource = source;
        if (myLocationEnabled) {
            startMyLocation();
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            startMyLocation();
        } else {
            stopMyLocation();
            myLocation = null;
        }
    }

    /**
     * Only stored: nothing here reads it, so it affects neither the camera nor how often the layer
     * locates, as it does in the SDK.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * Returns every marker added, wherever the camera points; the SDK returns only those on
     * screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : cameraPosition.target;
        float zoom = update.zoom != null ? update.zoom : cameraPosition.zoom;
        cameraPosition = new CameraPosition(target, zoom);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    void onResume() {
        if (myLocationEnabled) {
            startMyLocation();
        }
    }

    void onPause() {
        stopMyLocation();
    }

    void onDestroy() {
        stopMyLocation();
    }

    private void startMyLocation() {
        if (sourceActive) {
            return;
        }
        sourceActive = true;
        if (locationSource != null) {
            locationSource.activate(layer);
            return;
        }
        builtInClient = new AMapLocationClient(context);
        builtInClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        builtInClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() == 0) {
                    layer.onLocationChanged(location);
                }
            }
        });
        builtInClient.startLocation();
    }

    private void stopMyLocation() {
        if (!sourceActive) {
            return;
        }
        sourceActive = false;
        if (builtInClient != null) {
            builtInClient.onDestroy();
            builtInClient = null;
        }
        if (locationSource != null) {
            locationSource.deactivate();
        }
    }
}
