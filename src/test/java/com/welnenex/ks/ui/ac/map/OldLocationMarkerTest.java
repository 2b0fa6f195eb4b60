/*
 * Opens LocationMarkerActivity straight from its Intent. After pending main-looper work runs, the
 * page must place a marker titled "mylocation" at the device fix and centre the camera there at
 * zoom 18. A second test pauses and resumes the page and checks that the later fix still leaves a
 * single such marker.
 */
package com.welnenex.ks.ui.ac.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.welnenex.ks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The older "my position" map, opened from its Intent: it marks the device's fix (amap-location.properties). */
@RunWith(RobolectricTestRunner.class)
public class OldLocationMarkerTest {
    @Test
    public void oldLocationMarkerMarksTheDevicePosition() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationMarkerActivity.class);
        LocationMarkerActivity page = Robolectric.buildActivity(LocationMarkerActivity.class, intent).setup().get();
        // Runs the queued main-looper work so the location result has reached the map before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        AMap map = ((MapView) page.findViewById(R.id.map)).getMap();
        Marker marker = map.getMapScreenMarkers().get(0);
        assertEquals("mylocation", marker.getTitle());
        // Compared through LatLng's toString text, so the check depends on its format and
        // rounding.
        assertEquals("lat/lng: (22.540503,113.934528)", marker.getPosition().toString());
        // The camera target must match the marker's own position, not only the expected text.
        assertEquals(marker.getPosition().toString(), map.getCameraPosition().target.toString());
        // A tolerance of 0 requires the zoom to be exactly 18.
        assertEquals(18f, map.getCameraPosition().zoom, 0f);
    }

    /** After the page is paused and resumed, the next fix keeps a single "mylocation" marker at the device position. */
    @Test
    public void oldLocationMarkerMarksTheFixAfterPauseAndResume() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationMarkerActivity.class);
        ActivityController<LocationMarkerActivity> controller = Robolectric.buildActivity(LocationMarkerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing and resuming must not leave a second marker once the next fix arrives.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        List<Marker> markers = ((MapView) controller.get().findViewById(R.id.map)).getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals("mylocation", markers.get(0).getTitle());
        assertEquals("lat/lng: (22.540503,113.934528)", markers.get(0).getPosition().toString());
    }
}
