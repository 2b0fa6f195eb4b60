/*
 * Opens a merchant's detail page with fixed coordinates, follows its map link into MapActivity and
 * checks where the marker lands and that a location fix arrives. It then registers two map apps in
 * the shadow package manager and checks the navigation intent built for each. The map's own
 * location supplies the route's origin, so the navigation steps wait for it.
 */
package com.welnenex.ks.ui.ac.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.ui.fragment.nearby2.activity.MerchantDetail2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * Registers only a PackageInfo, so the app's check for an installed package sees it without
     * any real app.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Opens the navigation chooser and picks an app in it; returns the intent sent to that app. */
    private static Intent navigateWith(MapActivity map, int item) {
        // btn_jump opens a PopupWindow, and the chooser items are found in the latest popup's
        // content view.
        map.findViewById(R.id.btn_jump).performClick();
        View chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        chooser.findViewById(item).performClick();
        // The tap hands an intent to the chosen app, recorded as the next started activity.
        return shadowOf(map).getNextStartedActivity();
    }

    @Test
    public void showsTheMerchantOnTheMapAndNavigatesWithAMapOrBaidu() {
        Host.start();
        MerchantInfo merchant = new MerchantInfo();
        merchant.id = "f6000000-0000-4000-8000-000000000001";
        merchant.shopName = "湾畔茶餐厅";
        merchant.address = "深圳市南山区科技南十二路8号";
        merchant.latitude = 22.547712;
        merchant.longitude = 113.941802;
        MerchantDetail2Activity page = Robolectric.buildActivity(MerchantDetail2Activity.class,
                MerchantDetail2Activity.newIntent(RuntimeEnvironment.getApplication(), merchant)).setup().get();
        page.findViewById(R.id.tv_map).performClick();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        AMap aMap = ((MapView) map.findViewById(R.id.map)).getMap();
        // The merchant's BD-09 point is shown in AMap's GCJ-02.
        assertEquals(new LatLng(22.542047, 113.935252).toString(), aMap.getMapScreenMarkers().get(0).getPosition().toString());
        // The route origin below comes from the map's location, so navigation waits until a fix is
        // reported.
        Host.waitFor(() -> aMap.getMyLocation() != null);

        install("com.autonavi.minimap");
        install("com.baidu.BaiduMap");
        Intent amap = navigateWith(map, R.id.tv1);
        assertEquals("com.autonavi.minimap", amap.getPackage());
        // The destination equals the converted marker position asserted above, and the origin
        // equals the device fix that OldLocationMarkerTest also expects.
        assertEquals("amapuri://route/plan/?sid=BGVIS1&slat=22.540503&slon=113.934528&sname=广东省深圳市南山区粤海街道科技南十二路"
                + "&did=BGVIS2&dlat=22.542047&dlon=113.935252&dname=湾畔茶餐厅&dev=0&t=0", amap.getDataString());

        Intent baidu = navigateWith(map, R.id.tv2);
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // The destination is the merchant's own latitude and longitude unchanged, while the origin
        // pair differs from the one in the AMap route.
        assertEquals("baidumap://map/direction?origin=latlng:22.546172,113.941076|name:广东省深圳市南山区粤海街道科技南十二路"
                + "&destination=latlng:22.547712,113.941802|name:湾畔茶餐厅&mode=driving", baidu.getDataString());
    }
}
