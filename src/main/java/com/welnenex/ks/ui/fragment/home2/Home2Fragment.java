/*
 * Shows the second home screen: a banner, an address line and a tab bar over a ViewPager of ten
 * pages, plus a popup grid that mirrors the tabs. initData creates a HomePresenter, which sends
 * this fragment banners, address text and the flat item list. showItems turns that list into pages
 * and rebinds the tab layout and listeners. The expanded flag, kept current by the app bar
 * listener, sets the status-bar style and decides whether tapping "more" first collapses the bar
 * and defers the popup. A failed location lookup leads once to a permission and GPS check, and
 * event-bus messages can refresh data, switch pages or reset the screen.
 */
package com.welnenex.ks.ui.fragment.home2;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.squareup.otto.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.zxing.activity.CaptureActivity;
import com.welnenex.ks.R;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.adapter.base.TabPagerAdapter;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.HomeInfo;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.MiscUtils;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.helper.GlideImageLoader;
import com.welnenex.ks.ui.activity.base.BaseFragment;
import com.welnenex.ks.ui.ac.update.VersionUpdateChecker;
import com.welnenex.ks.ui.fragment.home.HomeContract;
import com.welnenex.ks.ui.fragment.home.HomePresenter;
import com.welnenex.ks.ui.fragment.home2.adapter.PopupAdapter;
import com.welnenex.ks.ui.fragment.home2.appbar.AppBarStateListener;
import com.welnenex.ks.ui.fragment.home2.model.TabItem;
import com.welnenex.ks.ui.fragment.home2.pages.HomeListFragment;
import com.welnenex.ks.ui.fragment.home2.pages.HomeRecommendFragment;
import com.welnenex.ks.view.dialog.GpsHintDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class Home2Fragment extends BaseFragment implements HomeContract.HomeView {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.viewpage)
    ViewPager viewpage;
    @BindView(R.id.ablContainer)
    AppBarLayout ablContainer;

    /**
     * Ten titles; tabs, pages and popup items all share positions, so this count must match the
     * ten pages from buildPages.
     */
    private String[] titles = {"精选", "商城", "团购", "影片", "游戏", "直播", "充值", "外卖", "小说", "搜索"};
    private HomePresenter homePresenter;
    private List<TabItem> menuItems;
    /**
     * True while the app bar is fully open; it starts true and only the app bar listener changes
     * it.
     */
    private boolean expanded = true;
    /**
     * Set when "more" is tapped while the bar is open, so the popup opens once the bar reports
     * COLLAPSED.
     */
    private boolean pendingMorePopup = false;
    private PopupAdapter popupAdapter;
    private PopupWindow morePopup;
    private AppBarStateListener appBarListener;
    private ViewPager.OnPageChangeListener pageListener;

    @OnClick({R.id.iv_scan, R.id.iv_more, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:

                break;
            case R.id.iv_scan:
                MiscUtils.startActivity(getActivity(), CaptureActivity.class);
                break;
            case R.id.iv_more:
                // While the bar is open the popup is not shown at once: the bar collapses first,
                // and the app bar listener shows the popup on COLLAPSED.
                if (expanded) {
                    pendingMorePopup = true;
                    ablContainer.setExpanded(false);
                } else {
                    // The negative 48dp offset raises the drop-down from just below ivMore by
                    // 48dp.
                    morePopup.showAsDropDown(ivMore, 0, -CommonUtils.dpToPx(48));
                }
                break;
        }
    }

    private void initImmersionBar() {
        // Shows a placeholder until the presenter reports a city or the failure text.
        tvAddress.setText("定位中..");
        ivScan.setOnClickListener(scanClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home2;
    }

    @Override
    protected void initViews() {
        initImmersionBar();


        // Banner images load at full screen width and 175dp height, and the banner rotates every
        // 3000 ms.
        banner.setImageLoader(new GlideImageLoader(CommonUtils.getScreenWidth(getActivity()),
                CommonUtils.dpToPx(175))).setDelayTime(3000);
        initPopup();
    }

    @Override
    public void showItems(List<CommonInfo> items) {
        // A null or empty list leaves the current pages and listeners in place.
        if (ObjectUtils.isNotEmpty(items)) {
            // A new adapter with freshly built pages is created on every call.
            final TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(),
                    buildPages(items), titles);
            viewpage.setAdapter(pagerAdapter);
            // This is called again every time new items arrive, and each call replaces the previous
            // app bar listener and page listener.
            viewpage.setOffscreenPageLimit(1);
            tabLayout.setViewPager(viewpage);
            // Selecting any tab collapses the app bar if it is open.
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int i) {
                    if (expanded) {
                        ablContainer.setExpanded(false);
                    }
                }

                @Override
                public void onTabReselect(int i) {

                }
            });

            if (appBarListener != null) {
                ablContainer.removeOnOffsetChangedListener(appBarListener);
            }
            appBarListener = new AppBarStateListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    // Open uses a transparent bar with light icons, and collapsed uses dark icons
                    // on white, the same styles applyImmersionBar picks.
                    if (state == State.EXPANDED) {
                        expanded = true;
                        immersionBar.statusBarDarkFont(false).transparentStatusBar().init();
                    } else if (state == State.COLLAPSED) {
                        expanded = false;
                        immersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();
                        // Clearing the flag makes one tap on "more" open the popup only once.
                        if (pendingMorePopup) {
                            pendingMorePopup = false;
                            morePopup.showAsDropDown(ivMore, 0, -CommonUtils.dpToPx(48));
                        }
                    }
                }
            };
            ablContainer.addOnOffsetChangedListener(appBarListener);
            if (pageListener != null) {
                viewpage.removeOnPageChangeListener(pageListener);
            }
            pageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the popup's highlighted item in step with the visible page.
                    selectMenuItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            viewpage.addOnPageChangeListener(pageListener);
        }
    }

    /**
     * Only the first page gets content from items; the other nine are HomeListFragment pages
     * created with the numbers 2 to 10.
     */
    public List<Fragment> buildPages(List<CommonInfo> items) {
        List<Fragment> pages = new ArrayList<>();
        ArrayList<CommonInfo> list = new ArrayList<>();
        boolean video = true;
        boolean flashSale = true;
        for (CommonInfo item : items) {
            // Product rows and the product header are dropped, matched by item type or by the
            // header's text.
            if (item.itemType == AppConstant.ITEM_TYPE_PRODUCTLIST || (item.titleText != null && item.titleText.contains("热门商品"))) {
                continue;
            }
            // Only before the first activity row, an extra video row is inserted that takes that
            // activity's title; the activity itself is still added afterwards by the else branch
            // below.
            if (item.itemType == AppConstant.ITEM_TYPE_ACTIVITIES && video) {
                CommonInfo commonInfo = new CommonInfo();
                commonInfo.itemType = AppConstant.ITEM_TYPE_ACTIVITIES_VIDEO;
                commonInfo.thumbnailLink = "http://api.shop.example/Images/AppImages/Vidoe/video2.mp4";
                commonInfo.title = item.title;
                list.add(commonInfo);
                video = false;
            }
            // Only the first article container is unpacked: it adds up to three of its entries
            // (five entries give three rows) and the container itself is skipped. A later article
            // container falls to the else branch and is added whole.
            if (item.itemType == AppConstant.ITEM_TYPE_ARTICLE && flashSale) {
                List<CommonInfo> itemInfos = item.itemInfos;
                if (itemInfos != null && itemInfos.size() > 0) {
                    int size = itemInfos.size();
                    int count = size > 3 ? 3 : size;
                    for (int i = 0; i < count; i++) {
                        CommonInfo info = itemInfos.get(i);
                        // The first unpacked article gets isSpace false and the next ones true.
                        if (i == 0) {
                            info.isSpace = false;
                        } else {
                            info.isSpace = true;
                        }
                        info.itemType = AppConstant.ITEM_TYPE_ARTICLE;
                        list.add(info);
                    }
                }
                flashSale = false;
                continue;
            } else {
                list.add(item);
            }
        }
        Fragment fragment = new HomeRecommendFragment();
        Bundle bundle = new Bundle();
        // The recommend page receives the rows through its arguments under the key CommonInfo.
        bundle.putParcelableArrayList("CommonInfo", list);
        fragment.setArguments(bundle);
        pages.add(fragment);
        pages.add(HomeListFragment.newInstance(2));
        pages.add(HomeListFragment.newInstance(3));
        pages.add(HomeListFragment.newInstance(4));
        pages.add(HomeListFragment.newInstance(5));
        pages.add(HomeListFragment.newInstance(6));
        pages.add(HomeListFragment.newInstance(7));
        pages.add(HomeListFragment.newInstance(8));
        pages.add(HomeListFragment.newInstance(9));
        pages.add(HomeListFragment.newInstance(10));
        return pages;
    }

    /**
     * Returns early until initPopup has built menuItems; otherwise it clears every selection,
     * marks the item at position and refreshes the popup.
     */
    private void selectMenuItem(int position) {
        if (menuItems == null) {
            return;
        }
        for (TabItem item : menuItems) {
            item.setSelected(false);
        }
        if (position < 0 && position > menuItems.size()) {
            position = 0;
        }
        // position must be below menuItems.size(); pages and menu items both number ten, so page
        // positions fit.
        menuItems.get(position).setSelected(true);
        if (popupAdapter != null) {
            popupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // The loading state stays until the presenter binds data and calls onLoadError.
        showLoading();
        // getArguments must not be null; a missing HomeInfo makes the presenter request it from
        // the server.
        HomeInfo homeInfo = getArguments().getParcelable("HomeInfo");

        homePresenter = new HomePresenter(getActivity(), this);
        // start runs before onHomeInfo, so the cart count and location binding begin even when the
        // data comes from the arguments.
        homePresenter.start();
        homePresenter.onHomeInfo(homeInfo);


        VersionUpdateChecker checker = new VersionUpdateChecker();
        checker.checkUpdate(getActivity());
    }

    @Override
    protected void applyImmersionBar() {
        // Picks the status-bar style from the current app bar state.
        if (expanded) {
            immersionBar.statusBarColorTransformEnable(false).transparentStatusBar().statusBarDarkFont(false)
                    .init();
        } else {
            immersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white)
                    .init();
        }
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onLoadError() {
        // The presenter calls this at the start of every successful bind, so it ends the loading
        // view; a failed request calls onLoadComplete instead, which does nothing.
        showContent();
    }

    @Override
    public void showAddress(String address) {
        tvAddress.setText(address);
        // Only this exact failure text triggers the location check, and locationRequested lets
        // that check run once per fragment instance.
        if ("定位失败".equals(address)) {
            checkLocationPermission();
        }
    }

    @Override
    public void showBanners(List<String> imgs) {
        this.banner.setImages(imgs);
        this.banner.setOnBannerListener(bannerListener);
        this.banner.start();
    }

    @Override
    public void showHeadItems(List<CommonInfo> list) {

    }

    OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            // The position maps into the presenter's stored banners list.
            homePresenter.onBannerClick(position);
        }
    };
    SingleClickListener scanClickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            //开启扫描
            MiscUtils.startActivity(getActivity(), CaptureActivity.class);
        }
    };

    /**
     * Set on the first check and never reset here, so the permission and GPS check runs at most
     * once.
     */
    boolean locationRequested = false;
    private GpsHintDialog locationDialog;

    private void checkLocationPermission() {
        if (locationRequested) {
            return;
        }
        locationRequested = true;
        // Without the fine-location permission nothing happens, and no permission request is made
        // here. With it, location is read again if GPS is on; if GPS is off, the user is asked to
        // open settings.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (isGpsEnabled()) {
                requestLocation();
            } else {
                showLocationDialog();
            }
        }
    }

    private boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; network location alone returns false.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void showLocationDialog() {
        // The dialog is built once and reused. Confirming opens the system location settings with
        // request code 100, and declining reads the location again right away.
        if (locationDialog == null) {
            locationDialog = new GpsHintDialog(getActivity(), "请点击“设置”-“定位服务”-打开定位功能。", new GpsHintDialog.OnDialogButtonListener() {
                @Override
                public void onResult(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(settingsIntent, 100);
                    } else {
                        requestLocation();
                    }
                    dialog.dismiss();
                }
            }).setTitle("当前应用需要打开定位功能");
        }
        // Avoids showing the same dialog twice.
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    private void requestLocation() {
        // Needs the presenter's location binder to be connected already; see updateCity.
        homePresenter.updateCity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the settings screen opened from the dialog; the location is read
        // again whatever resultCode is.
        if (requestCode == 100) {
            requestLocation();
        }
    }

    private void initPopup() {
        // One menu item per title, so popup position i matches tab and page i.
        menuItems = new ArrayList<>();
        for (String title : titles) {
            menuItems.add(new TabItem(title, false));
        }
        View popup = View.inflate(getActivity(), R.layout.home2_popup, null);
        RecyclerView recyclerView = (RecyclerView) popup.findViewById(R.id.recyclerView);
        popupAdapter = new PopupAdapter(R.layout.item_home2_popup, menuItems);
        // Item 0 starts selected to match the first page.
        selectMenuItem(0);
        popupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switching the page also updates the highlighted item through the page listener;
                // then the popup closes.
                if (viewpage != null) {
                    viewpage.setCurrentItem(position);
                }
                if (morePopup != null) {
                    morePopup.dismiss();
                }
            }
        });

        // Tapping the full-screen container around the grid closes the popup.
        popup.findViewById(R.id.ll_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePopup != null) {
                    morePopup.dismiss();
                }
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(popupAdapter);
        // Full-screen and focusable, so the popup takes input while it is shown.
        morePopup = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        morePopup.setAnimationStyle(R.style.alpha_anim_style);
        ImageView ivBack = (ImageView) popup.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopup.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog was built on the activity, so it is dismissed and dropped with the view; stop
        // then cancels requests and unbinds the location service.
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
        locationDialog = null;
        homePresenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view takes focus so it gets key events. Back on key-up is always consumed,
        // closing the popup if one exists, so Back does not leave while this view has focus.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (morePopup != null) {
                        morePopup.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Subscribe
    public void setContent(BusObj obj) {
        // A location result updates the address. showAddress already runs the check for the
        // failure text, and the locationRequested guard keeps the extra call here from repeating
        // it.
        if (obj.getCode() == RefreshCode.LOCATION_SUCCESS_REFRESH) {
            //设置定位
            AMapLocation location = (AMapLocation) obj.getObj();
            if (location.getErrorCode() == 0) {
                showAddress(location.getCity());
            } else {
                showAddress("定位失败");
                checkLocationPermission();
            }
        } else if (obj.getCode() == RefreshCode.REFRESH_HOME2) {
            //更新数据
            homePresenter.requestHomeData();
        } else if (obj.getCode() == RefreshCode.Home2_PAGE_SELECT) {
            //跳转到分类
            if (viewpage != null) {
                // The payload must be an Integer page index below ten.
                viewpage.setCurrentItem((Integer) obj.getObj());
            }
        } else if (obj.getCode() == RefreshCode.REFRESH_HOME2_UI) {
            // Resets to the first page with the bar open, then posts REFRESH_HOME2_UI2 so other
            // subscribers can follow.
            if (viewpage != null) {
                viewpage.setCurrentItem(0);
            }
            if (ablContainer != null) {
                ablContainer.setExpanded(true);
            }
            EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_HOME2_UI2));
        }
    }
}
