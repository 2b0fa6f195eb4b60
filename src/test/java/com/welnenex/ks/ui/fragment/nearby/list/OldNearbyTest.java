/*
 * Drives the older nearby screens under Robolectric against the backend that Host.start() brings
 * up before each test. host() mounts a fragment in a bare FragmentActivity and commits at once, so
 * a test can read the fragment's view straight away. merchants() reads a list fragment's private
 * "merchants" field by reflection. The list fragments need page arguments from
 * MerchantListFragment.buildArguments and a location. They get the location either through
 * setLocationProvider before mounting or by setting the location field and calling onRefresh. Each
 * test then polls with Host.waitFor until the screen shows the place or the merchants.
 */
package com.welnenex.ks.ui.fragment.nearby.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.fragment.nearby.LocationHost;
import com.welnenex.ks.ui.fragment.nearby.NearbyFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older nearby screens, each a fragment in a plain host activity. */
@RunWith(RobolectricTestRunner.class)
public class OldNearbyTest {
    /**
     * The fixed point every fake location provider here returns, given as latitude then longitude
     * in LatLonPoint's order.
     */
    private static final LatLonPoint HERE = new LatLonPoint(22.540503, 113.934528);

    @Before
    public void startBackend() {
        Host.start();
    }

    static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow rather than commit means onCreateView has run, so getView() is non-null when
        // host() returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Host.waitFor(() -> true);
        return fragment;
    }

    private static int merchants(Fragment list) {
        try {
            // getDeclaredField looks only at the runtime class itself, so a fragment whose list
            // field is inherited or named otherwise ends in the IllegalStateException below, not
            // in a count.
            java.lang.reflect.Field f = list.getClass().getDeclaredField("merchants");
            f.setAccessible(true);
            // Counts the field's current list; callers poll this until it turns positive.
            return ((List<?>) f.get(list)).size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void oldNearbyShowsWhereTheUserIs() {
        NearbyFragment nearby = host(new NearbyFragment());
        TextView title = nearby.getView().findViewById(R.id.product_title);
        Host.waitFor(() -> title.getText().toString().startsWith("深圳市"));
    }

    @Test
    public void oldMerchantListLoadsTheMerchantsAround() {
        MerchantListFragment list = new MerchantListFragment();
        list.setArguments(list.buildArguments(1));
        list.setLocationProvider(new LocationHost() {
            @Override public void stopLocation() { }
            @Override public LatLonPoint getLocation() { return HERE; }
        });
        host(list);
        Host.waitFor(() -> merchants(list) > 0);
    }

    @Test
    public void oldShopListShowsTheListOnRefresh() {
        ShopFragment shop = new ShopFragment();
        shop.setArguments(new MerchantListFragment().buildArguments(1));
        host(shop);
        android.view.View list = shop.getView().findViewById(R.id.XRecyclerView);
        // With no location provider the list stays hidden until a location arrives.
        assertTrue(!list.isShown()); // "正在定位...": no location provider
        // Sets the location field directly in place of a provider, and onRefresh then loads with
        // it.
        shop.location = HERE;
        shop.onRefresh();
        // Page type 0 names no merchant type the stand-in has: the answer is an empty list
        Host.waitFor(list::isShown);
    }

    @Test
    public void oldNearbyHasAListPagePerSortThatLoadsAroundTheUser() {
        NearbyFragment nearby = host(new NearbyFragment());
        ViewPager pages = nearby.getView().findViewById(R.id.viewpage);
        // One page per sort; the first page's title means nearest to me.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("离我最近", pages.getAdapter().getPageTitle(0));
        Fragment first = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        Host.waitFor(() -> merchants(first) > 0);
    }

    @Test
    public void oldShopListLoadsAroundItsLocationProvider() {
        ShopFragment shop = new ShopFragment();
        shop.setArguments(new MerchantListFragment().buildArguments(1));
        shop.setLocationProvider(new LocationHost() {
            @Override public void stopLocation() { }
            @Override public LatLonPoint getLocation() { return HERE; }
        });
        host(shop);
        android.view.View list = shop.getView().findViewById(R.id.XRecyclerView);
        Host.waitFor(list::isShown);
    }
}
