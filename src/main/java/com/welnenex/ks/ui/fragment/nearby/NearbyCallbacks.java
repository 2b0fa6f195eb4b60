/*
 * A callback pair through which a location source reports a successful or a failed fix to its
 * owner.
 */
package com.welnenex.ks.ui.fragment.nearby;

import com.amap.api.location.AMapLocation;

public interface NearbyCallbacks {
    interface LocationCallback{
        public void onLocationSuccess(AMapLocation location);
        public void onLocationFailed(AMapLocation location);
    }
}
