/*
 * Drives the home screen's data. It fetches home content and the shopping-cart count through
 * ApiRequests, turns the response into banner image paths, head items and one flat list of
 * CommonInfo rows, and passes each part to a HomeContract.HomeView. It also binds LocationService
 * and, once connected, shows the city or a failure text on the view. start binds that service, and
 * its connection callback calls updateCity. stop cancels open requests, unbinds the service and
 * drops the activity reference. The banners field keeps the last bound banner list so a click
 * position maps back to its CommonInfo.
 */
package com.welnenex.ks.ui.fragment.home;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.welnenex.ks.R;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.HomeInfo;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.service.LocationService;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;
import com.welnenex.ks.ui.ac.product.ProductDetailsActivity;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter implements AMapLocationListener {

    Activity activity;
    HomeContract.HomeView view;
    /**
     * Kept so stop can cancel the home request while it is in flight.
     */
    private Request<String> homeRequest;
    /**
     * Set only when binding starts; stop treats a non-null value as the sign that unbindService is
     * needed.
     */
    private Intent serviceIntent;
    /**
     * Filled in by serviceConnection when the service connects; updateCity reads the location
     * through it.
     */
    private LocationService.LocationBinder locationBinder;
    /**
     * Banner entries in display order; onBannerClick indexes into it, so it must line up with the
     * image list sent to the view.
     */
    private List<CommonInfo> banners;
    private Request<String> cartRequest;

    public HomePresenter(Activity activity, HomeContract.HomeView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 轮播图数据
     */
    private List<String> showBanners(List<CommonInfo> commonInfos) {
        // Stays null when commonInfos is empty, so an empty input yields null rather than an empty
        // list; bindHomeInfo checks for both.
        List<String> banners = null;
        for (CommonInfo info : commonInfos) {
            if (banners == null) {
                banners = new ArrayList<>();
            }
            // Order follows commonInfos, so image i belongs to banner i.
            banners.add(info.homeBannerLink);
        }
        return banners;
    }

    /**
     * 点击轮播图的处理
     */
    private void openItem(CommonInfo info) {
        // A null or empty web link means the entry is treated as a product; otherwise its link
        // opens in the web page with the entry's title.
        if (TextUtils.isEmpty(info.webLink)) {
            //操作商品
            ProductDetailsActivity.start(activity, info, false);
        } else {
            //显示网页
            CommonWebActivity.start(activity, info.webLink, info.title);
        }
    }

    /**
     * Sends each part of the response that is present to the view; banners and recommendList are
     * skipped when null, while showItems is always called, possibly with an empty list.
     */
    private void bindHomeInfo(HomeInfo homeInfo) {
        // Called first on every successful bind; Home2Fragment uses it to leave the loading state
        // and show content.
        view.onLoadError();
        if (homeInfo.banners != null) {
            // Stored before the images are shown so later clicks index this same list.
            banners = homeInfo.banners;
            List<String> imgPaths = showBanners(homeInfo.banners);
            if (imgPaths != null && !imgPaths.isEmpty()) {
                view.showBanners(imgPaths);
            }
        }
        if (homeInfo.recommendList != null) {
            view.showHeadItems(homeInfo.recommendList);
        }
        List<CommonInfo> recyData = buildRecyclerList(homeInfo);
        LogUtils.logInfo("recyData==>" + recyData);
        view.showItems(recyData);
    }

    /**
     * Flattens the response into rows: each present section adds a header row, built with type 0
     * and a string resource, followed by its content. Example: 2 articles, 3 activities and 4
     * products give 2 + 4 + 5 = 11 rows, because the whole article list is packed into one
     * container row.
     */
    private List<CommonInfo> buildRecyclerList(HomeInfo homeInfo) {
        List<CommonInfo> recyData = new ArrayList<>();
        if (homeInfo.articleList != null) {
            //１：种草热榜的类型使用一个标记ＣＯＭＭＯＮｉｎｆｏ
            recyData.add(new CommonInfo(0, CommonUtils.getString(R.string.txt1)));
            //　　　　２：种草热榜永ＬＩＳＴ包装为容器CommonInfo
            recyData.add(new CommonInfo(AppConstant.ITEM_TYPE_ARTICLE, homeInfo.articleList));
        }
        if (homeInfo.activityList != null) {
            // Marks every activity as an activity row and flags only the last one with isSpace; an
            // empty list still gains a header.
            for (int i = 0; i < homeInfo.activityList.size(); i++) {
                homeInfo.activityList.get(i).itemType = AppConstant.ITEM_TYPE_ACTIVITIES;
                if (i == homeInfo.activityList.size() - 1) {
                    homeInfo.activityList.get(i).isSpace = true;
                }
            }
            //３：活动的类型使用一个标记ＣＯＭＭＯＮｉｎｆｏ
            recyData.add(new CommonInfo(0, CommonUtils.getString(R.string.txt2)));
            //　　　　４：活动的列表数据直接添加到ＬＩｓｔ中
            recyData.addAll(homeInfo.activityList);
        }
        if (homeInfo.productList != null) {
            // Changes the response's own objects, so the new item type is also visible to any
            // other holder of homeInfo.
            for (CommonInfo info : homeInfo.productList) {
                info.itemType = AppConstant.ITEM_TYPE_PRODUCTLIST;
            }
            //５：热门商品的类型使用一个标记ＣＯＭＭＯＮｉｎｆｏ
            recyData.add(new CommonInfo(0, CommonUtils.getString(R.string.txt3)));
            recyData.addAll(homeInfo.productList);
            LogUtils.logInfo("商品列表数据===>" + homeInfo.productList);
        }
        return recyData;
    }

    /**
     * position must fall within the stored banners list; before any banners have been bound the
     * field is null.
     */
    public void onBannerClick(int position) {
        CommonInfo info = banners.get(position);
        openItem(info);
    }

    private void bindLocationService() {
        serviceIntent = new Intent(activity, LocationService.class);
        // BIND_AUTO_CREATE starts the service if needed; serviceConnection then receives the
        // binder and refreshes the city.
        activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }



    /**
     * 定位服务连接成功后，更新地址
     */
    public void updateCity() {
        // locationBinder is null until the service connects, so calling this earlier throws. A
        // null result leaves the address text unchanged.
        AMapLocation location = locationBinder.getLocation(RefreshCode.LOCATION_SUCCESS_REFRESH);
        // An AMapLocation error code of 0 means success; any other code shows the failure text
        // instead of a city.
        if (location != null) {
            if (location.getErrorCode() == 0) {
                view.showAddress(location.getCity());
            } else {
                view.showAddress("定位失败");
            }
        }
    }

    /**
     * 销毁页面，释放资源
     */
    public void stop() {
        // Unbinding is attempted only if binding was started, because unbinding a connection that
        // was never bound throws.
        if (serviceIntent != null) {
            activity.unbindService(serviceConnection);
        }
        if (homeRequest != null) {
            homeRequest.cancel();
            homeRequest = null;
        }
        if (cartRequest != null) {
            cartRequest.cancel();
            cartRequest = null;
        }
        // Once this is cleared, the presenter has no context for starting requests or activities.
        activity = null;
    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the returned binder to be a LocationBinder; otherwise a
            // ClassCastException is thrown.
            locationBinder = (LocationService.LocationBinder) service;
            updateCity();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public void requestHomeData() {
        // Replaces homeRequest with the new call. On failure the view is only told that loading is
        // complete; on success the result is bound.
        homeRequest = ApiRequests.getHomeInfo(activity, new ObjectCallback<HomeInfo>() {
            @Override
            public void onFailed(int errorCode) {
                view.onLoadComplete();
            }

            @Override
            public void onSucceed(int code, HomeInfo homeInfo) {
                bindHomeInfo(homeInfo);
            }
        });
    }

    public void requestCartCount() {
        cartRequest = ApiRequests.getShoppingCartCount(activity, new ObjectCallback<Integer>() {
            @Override
            public void onFailed(int errorCode) {

            }

            @Override
            public void onSucceed(int code, Integer result) {
                LogUtils.logInfo("shoppingcarCount==>" + result);
                // The count is posted on the event bus, not sent to the view; negative values
                // become 0, so -1 is posted as 0 and 5 stays 5.
                EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_SC_COUNT, result < 0 ? 0 : result));
            }
        });
    }

    /**
     * Starts only the cart count and the location binding; home data comes separately through
     * onHomeInfo.
     */
    public void start() {
        requestCartCount();
        bindLocationService();
    }

    /**
     * Uses the home data passed in when there is any, so a network request is made only when the
     * caller has none.
     */
    public void onHomeInfo(HomeInfo homeInfo) {
        //将请求到的数据绑定
        if (homeInfo == null) {
            requestHomeData();
        } else {
            bindHomeInfo(homeInfo);
        }

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Same rule as updateCity: error code 0 shows the city, and any other code shows the
        // failure text.
        if (aMapLocation.getErrorCode() == 0) {
            view.showAddress(aMapLocation.getCity());
        } else {
            view.showAddress("定位失败");
        }
    }
}
