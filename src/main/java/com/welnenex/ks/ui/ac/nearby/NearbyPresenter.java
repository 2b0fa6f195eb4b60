/*
 * Drives a nearby-merchant screen by reading a merchant from the launching intent, pushing it and
 * its banners to a NearbyView, and loading a paged product list into one shared list. loadBanners
 * shows the merchant's banners and then starts the first product load. loadProducts bumps or
 * resets the page counter and, after a 100 ms delay, parses a JSON string with Gson, merges the
 * products and reports a status code to the view. readMerchant must run first, because
 * loadBanners, callMerchant and openMap all read the merchant it stores.
 */
package com.welnenex.ks.ui.ac.nearby;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.welnenex.ks.App;
import com.welnenex.ks.bean.BannerInfo;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.bean.ShopDetailsInfo;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.ui.ac.map.MapActivity;

import java.util.ArrayList;
import java.util.List;

public class NearbyPresenter {

    /**
     * Receives every result. The presenter never replaces it after construction.
     */
    private NearbyView view;
    /**
     * Set only by readMerchant from the "shopInfo" parcelable extra. It stays null until then, and
     * the methods that read it assume it is set.
     */
    private MerchantInfo merchant;
    /**
     * A single list instance that grows across pages and is passed to the view by reference on
     * each successful load, so the view sees later additions to it.
     */
    List<CommonInfo> products = new ArrayList<>();
    /**
     * One-based page counter: loadProducts(true) sets it to 1, and each loadProducts(false) adds
     * 1, giving 2, 3 and so on.
     */
    int page = 1;

    public NearbyPresenter(NearbyView view) {
        this.view = view;
    }

    /**
     * Banners come from the merchant's own transformationBanners, and the first product page is
     * then requested with isFirst true, which resets the page counter and the list.
     */
    public void loadBanners() {
        view.showBanners(merchant.transformationBanners(merchant));
        loadProducts(true);
    }

    /**
     * isFirst selects between a fresh load that replaces products and a follow-on load that
     * appends. The page update happens at once, but the load itself runs later in the posted
     * Runnable.
     */
    public void loadProducts(final boolean isFirst) {
        if (isFirst) {
            page = 1;
        } else {
            page++;
        }
        // The work is posted to App.mainHandler and runs 100 ms later, so the caller returns
        // before any view callback fires. The Runnable reads page when it runs, not when it was
        // posted.
        App.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // hard-coded sample response
                String data = "{\"banners\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"}],\"productList\":[{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/product1.png\",\"Title\":\"非洲黑人红茶\",\"Describe\":\"介绍阿拉丁红茶的介绍阿阿拉丁红茶的介绍阿拉丁红茶的介绍阿拉丁红茶的介绍阿的介绍介介介绍介..\",\"banners\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"}],\"descriptions\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms1.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms2.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms3.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms4.png\"}]},{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/product1.png\",\"Title\":\"非洲黑人红茶\",\"Describe\":\"介绍阿拉丁红茶的介绍阿阿拉丁红茶的介绍阿拉丁红茶的介绍阿拉丁红茶的介绍阿的介绍介介介绍介..\",\"banners\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"}],\"descriptions\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms1.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms2.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms3.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms4.png\"}]},{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/product1.png\",\"Title\":\"非洲黑人红茶\",\"Describe\":\"介绍阿拉丁红茶的介绍阿阿拉丁红茶的介绍阿拉丁红茶的介绍阿拉丁红茶的介绍阿的介绍介介介绍介..\",\"banners\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"}],\"descriptions\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms1.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms2.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms3.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms4.png\"}]},{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/product1.png\",\"Title\":\"非洲黑人红茶\",\"Describe\":\"介绍阿拉丁红茶的介绍阿阿拉丁红茶的介绍阿拉丁红茶的介绍阿拉丁红茶的介绍阿的介绍介介介绍介..\",\"banners\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"}],\"descriptions\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms1.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms2.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms3.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms4.png\"}]},{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/product1.png\",\"Title\":\"非洲黑人红茶\",\"Describe\":\"介绍阿拉丁红茶的介绍阿阿拉丁红茶的介绍阿拉丁红茶的介绍阿拉丁红茶的介绍阿的介绍介介介绍介..\",\"banners\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"}],\"descriptions\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms1.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms2.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms3.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms4.png\"}]},{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/product1.png\",\"Title\":\"非洲黑人红茶\",\"Describe\":\"介绍阿拉丁红茶的介绍阿阿拉丁红茶的介绍阿拉丁红茶的介绍阿拉丁红茶的介绍阿的介绍介介介绍介..\",\"banners\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"}],\"descriptions\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms1.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms2.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms3.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms4.png\"}]},{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/product1.png\",\"Title\":\"非洲黑人红茶\",\"Describe\":\"介绍阿拉丁红茶的介绍阿阿拉丁红茶的介绍阿拉丁红茶的介绍阿拉丁红茶的介绍阿的介绍介介介绍介..\",\"banners\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"}],\"descriptions\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms1.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms2.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms3.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms4.png\"}]},{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/product1.png\",\"Title\":\"非洲黑人红茶\",\"Describe\":\"介绍阿拉丁红茶的介绍阿阿拉丁红茶的介绍阿拉丁红茶的介绍阿拉丁红茶的介绍阿的介绍介介介绍介..\",\"banners\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"}],\"descriptions\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms1.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms2.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms3.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms4.png\"}]},{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/product1.png\",\"Title\":\"非洲黑人红茶\",\"Describe\":\"介绍阿拉丁红茶的介绍阿阿拉丁红茶的介绍阿拉丁红茶的介绍阿拉丁红茶的介绍阿的介绍介介介绍介..\",\"banners\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"}],\"descriptions\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms1.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms2.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms3.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms4.png\"}]},{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/product1.png\",\"Title\":\"非洲黑人红茶\",\"Describe\":\"介绍阿拉丁红茶的介绍阿阿拉丁红茶的介绍阿拉丁红茶的介绍阿拉丁红茶的介绍阿的介绍介介介绍介..\",\"banners\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/banner.png\"}],\"descriptions\":[{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms1.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms2.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms3.png\"},{\"ImgeURL\":\"http://203.0.113.10/android/AppImages/ms4.png\"}]}]}";
                // Gson maps the JSON fields onto ShopDetailsInfo. A null result is treated as a
                // failed load in the else branch.
                ShopDetailsInfo shopInfo = new Gson().fromJson(data,ShopDetailsInfo.class);
                if (shopInfo != null) {

                    // banner urls are collected on the first page but not shown
                    if (page == 1 && shopInfo.banners != null && !shopInfo.banners.isEmpty()) {
                        List<String> urls = new ArrayList<>();
                        for (BannerInfo banners : shopInfo.banners) {
                            urls.add(banners.picLink);
                        }
                    }
                    // Clearing only on a fresh load lets pages accumulate. For example, if each
                    // parse yields 10 products, the first load gives 10 and the next
                    // loadProducts(false) gives 20.
                    if (isFirst) {
                        products.clear();
                    }
                    products.addAll(shopInfo.productList);
                    LogUtils.logInfo("datas大小 ==>" + products.size());
                    // Code 2 reports success together with the whole accumulated list, not just
                    // the newly added page.
                    view.onLoadResult(2, products);
                } else {
                    // On failure the view gets code 4 for a first load and code 3 for a follow-on
                    // load, with null data in both cases.
                    if (isFirst) {
                        view.onLoadResult(4, null);
                    } else {
                        view.onLoadResult(3, null);
                    }
                }
            }
        }, 100);
    }

    /**
     * Reads the merchant passed by the starting activity and shows it when present.
     */
    public boolean readMerchant(Activity activity) {
        merchant = activity.getIntent().getParcelableExtra("shopInfo");
        if (merchant != null) {
            view.showMerchant(merchant);
        }
        // The return value is inverted: true means no merchant extra was found, so the caller can
        // treat true as a signal to stop.
        return merchant == null;
    }

    public void onResume() {
    }

    public void onPause(Activity ac) {
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. Any
     * exception from building or starting the intent, such as no app handling it, produces a toast
     * and a printed stack trace instead of a crash.
     */
    public void callMerchant(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + merchant.contactTel)));
        } catch (Exception e) {
            CommonUtils.showToast("跳转失败");
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * MapActivity must read the same three extra keys. Latitude and longitude are passed with
     * whatever types the merchant fields have.
     */
    public void openMap(Activity ac) {
        Intent intent = new Intent(ac, MapActivity.class);
        intent.putExtra("merchantAddress", merchant.address);
        intent.putExtra("latitude", merchant.latitude);
        intent.putExtra("longitude", merchant.longitude);
        ac.startActivity(intent);
    }
}
