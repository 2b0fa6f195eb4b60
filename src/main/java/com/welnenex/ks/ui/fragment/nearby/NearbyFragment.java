/*
 * Builds the nearby screen: a toolbar title showing the current place, and a three-tab pager of
 * merchant lists that each use this fragment as their location source. The location can come from
 * LocationHelper, started in initData, from a chosen search tip, or from a location bus event.
 * Each path stores the point in location, updates the title and posts
 * LOCATION_SUCCESS_REFRESH_LIST so the lists reload. Tapping the title asks for fine-location
 * permission and opens the location search when it is granted. Child lists read the point through
 * getLocation and ask for a new fix through stopLocation.
 */
package com.welnenex.ks.ui.fragment.nearby;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.base.TabPagerAdapter;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.ui.activity.base.BaseFragment;
import com.welnenex.ks.ui.ac.nearby.search.LocationSearchActvtiy;
import com.welnenex.ks.ui.fragment.nearby.list.MerchantListFragment;
import com.welnenex.ks.util.ClickUtils;
import com.welnenex.ks.view.dialog.ConfirmDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class NearbyFragment extends BaseFragment implements NearbyCallbacks.LocationCallback, LocationHost {
    private LatLonPoint location;
    private LocationHelper locationHelper;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpage)
    ViewPager mViewPager;
    @BindView(R.id.product_title)
    TextView title;
    public static int defaultTab = 0;
    /**
     * One page per sort label 1..3, as the server numbers them.
     */
    private String[] tabTitles = {"离我最近", "热门推荐", "提供wifi"};
    /**
     * tabCount follows the title array, so each added title adds a page and raises the pager's
     * offscreen limit.
     */
    private int tabCount = tabTitles.length;

    @OnClick(R.id.product_title)
    public void onViewClicked() {
        requestLocationPermission(getActivity());
    }

    private void requestLocationPermission(final Activity activity) {
        new RxPermissions(activity).requestEach(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission result) {
                        // When permission is granted, the search opens. When it is denied and no
                        // rationale should be shown, as after "don't ask again", a dialog offers
                        // the app settings. A plain denial does nothing.
                        if (result.granted) {
                            startActivityOf(LocationSearchActvtiy.class);
                        } else if (!result.shouldShowRequestPermissionRationale) {
                            ConfirmDialogFragment.newInstance(R.string.permission_location_hint_title,
                                    R.string.permission_location_hint_msg,
                                    0).showWithListener(activity.getFragmentManager(), ConfirmDialogFragment.class.getSimpleName(), new ConfirmDialogFragment.ConfirmListener() {
                                @Override
                                public void onPositive() {
                                    ClickUtils.openAppSettings(getActivity());
                                }

                                @Override
                                public void onNegative() {

                                }
                            });
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    public List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (int n = 0; n < tabCount; n++) {
            MerchantListFragment fragment = new MerchantListFragment();
            // Each page keeps a reference to this fragment so it can read the shared location.
            fragment.setLocationProvider(this);
            fragment.setArguments(fragment.buildArguments(n + 1));
            fragments.add(fragment);
        }
        return fragments;
    }

    @Override
    public void onLocationSuccess(AMapLocation location) {
        // The stored point and the posted event let every list reload for the new place; the title
        // is the city followed by the district, with no separator.
        this.location = new LatLonPoint(location.getLatitude(), location.getLongitude());
        title.setText(location.getCity() + location.getDistrict());
        EventBus.getInstance().post(new BusObj(RefreshCode.LOCATION_SUCCESS_REFRESH_LIST));
    }

    @Override
    public void onLocationFailed(AMapLocation location) {
        // A failed fix keeps any earlier point and title, and falls back to (0, 0) and the failure
        // title only when no point exists yet. The same refresh event as on success is posted
        // either way.
        if (this.location == null) {
            this.location = new LatLonPoint(0, 0);
            title.setText("定位失败");
        }
        EventBus.getInstance().post(new BusObj(RefreshCode.LOCATION_SUCCESS_REFRESH_LIST));
    }

    @Override
    public void initViews() {
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        title.setText("正在定位中...");
        // The offscreen limit equals the tab count, so every tab page stays created while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(tabCount);
        // The pages are nested inside this fragment, so they go through the child fragment
        // manager.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), createFragments(), tabTitles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void initData() {
        locationHelper = new LocationHelper(getActivity(), this);
        locationHelper.start();
    }

    @Override
    protected void applyImmersionBar() {
        immersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();
    }

    @Override
    public void stopLocation() {
        // This asks the bound helper for a fresh fix and does not stop anything; the result
        // arrives through the location callbacks above.
        locationHelper.requestLocation();
    }

    @Override
    public LatLonPoint getLocation() {
        return this.location;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the location service that initData bound.
        locationHelper.stop();
    }

    @Subscribe
    public void seachRefresh(BusObj busObj) {
        switch (busObj.code) {
            case RefreshCode.SEARCH_REFRESH:
                Tip tip = (Tip) busObj.obj;
                location = tip.getPoint();
                title.setText("" + tip.getName());
                EventBus.getInstance().post(new BusObj(RefreshCode.LOCATION_SUCCESS_REFRESH_LIST));
                break;
            case RefreshCode.LOCATION_SUCCESS_REFRESH:
                AMapLocation aMapLocation = (AMapLocation) busObj.obj;
                // A null payload is ignored.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        onLocationSuccess(aMapLocation);
                    } else {
                        onLocationFailed(aMapLocation);
                    }
                }
                break;
        }
    }
}
