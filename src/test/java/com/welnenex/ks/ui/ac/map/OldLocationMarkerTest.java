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

/** The older "my position" map, opened from its Intent: it marks the device's fix (amap-location.properties). */
@RunWith(RobolectricTestRunner.class)
public class OldLocationMarkerTest {
    @Test
    public void oldLocationMarkerMarksTheDevicePosition() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationMarkerActivity.class);
        LocationMarkerActivity page = Robolectric.buildActivity(LocationMarkerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AMap map = ((MapView) page.findViewById(R.id.map)).getMap();
        Marker marker = map.getMapScreenMarkers().get(0);
        assertEquals("mylocation", marker.getTitle());
        assertEquals("lat/lng: (22.540503,113.934528)", marker.getPosition().toString());
        assertEquals(marker.getPosition().toString(), map.getCameraPosition().target.toString());
        assertEquals(18f, map.getCameraPosition().zoom, 0f);
    }
}
