// Stand-in for the AMap map SDK's CameraPosition (renderer host; see MapView): where the camera of
// the AMap looks.
package com.amap.api.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
