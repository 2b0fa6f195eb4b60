// Stand-in for the AMap map SDK's Marker (renderer host; see MapView): a marker kept by the AMap.
package com.amap.api.maps.model;

import java.util.ArrayList;

public final class Marker {

    private LatLng position;
    private String title;
    private final String snippet;
    private final ArrayList<BitmapDescriptor> icons;
    private float rotateAngle;
    private boolean infoWindowShown;

    /**
     * The options' anchor is not copied and is lost, whereas the SDK keeps it to place the icon.
     */
    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icons = new ArrayList<>(options.icons);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
