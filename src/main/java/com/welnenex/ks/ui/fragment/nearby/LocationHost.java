/*
 * Gives child pages the host's current point and a way to request the location again.
 */
package com.welnenex.ks.ui.fragment.nearby;

import com.amap.api.services.core.LatLonPoint;

public interface LocationHost {
    /**
     * 重新获取定位
     */
    void stopLocation();

    /**
     * @return 定位点
     */
    LatLonPoint getLocation();
}
