/*
 * Converts one GCJ-02 point to BD-09 and pins that result exactly, with zero tolerance. It then
 * converts back and accepts a round-trip error of up to 0.000002 degrees on each axis.
 */
package com.welnenex.ks.ui.fragment.nearby2.utils;

import static org.junit.Assert.assertEquals;

import com.amap.api.services.core.LatLonPoint;

import org.junit.Test;

public class CoordinateTransformTest {

    @Test
    public void convertsGcj02ToBd09AndBackAsLatitudeLongitude() {
        LatLonPoint bd09 = CoordinateTransform.gcj02ToBd09(new LatLonPoint(22.540503, 113.934528));
        assertEquals(22.546172, bd09.getLatitude(), 0);
        assertEquals(113.941076, bd09.getLongitude(), 0);

        LatLonPoint gcj02 = CoordinateTransform.bd09ToGcj02(bd09);
        assertEquals(22.540503, gcj02.getLatitude(), 0.000002);
        assertEquals(113.934528, gcj02.getLongitude(), 0.000002);
    }
}
