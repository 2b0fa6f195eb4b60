// Stand-in for the AMap map SDK's LocationSource (renderer host; see MapView): where the map's
// my-location layer gets its position from.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
