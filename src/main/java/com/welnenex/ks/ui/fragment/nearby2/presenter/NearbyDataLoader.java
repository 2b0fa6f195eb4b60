/*
 * Loads three lists for one brand id, group purchases, commodities and coupons, each with its own
 * request and each passed to the view through a matching show method. Every load reports in the
 * same way: onRelease on failure, and onShow followed by the list on success. cancel stops all
 * three pending requests and drops the activity. The callbacks do not check the activity, so they
 * rely on cancel to stop delivery once the screen is gone.
 */
package com.welnenex.ks.ui.fragment.nearby2.presenter;

import android.app.Activity;

import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.CouponInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPurchaseInfo;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;

public class NearbyDataLoader {
    private Activity activity;
    private NearbyDataContract.NearbyDataView view;

    private Request<String> groupRequest;
    private Request<String> commonRequest;
    private Request<String> couponRequest;

    public NearbyDataLoader(Activity activity, NearbyDataContract.NearbyDataView view) {
        this.activity = activity;
        this.view = view;

    }

    /**
     * Calling this again only nulls the activity once more, because each handle is cleared after
     * it is cancelled.
     */
    public void cancel(){
        this.activity = null;
        if (groupRequest != null){
            groupRequest.cancel();
            groupRequest = null;
        }
        if (commonRequest != null){
            commonRequest.cancel();
            commonRequest = null;
        }
        if (couponRequest != null){
            couponRequest.cancel();
            couponRequest = null;
        }
    }

    int groupPage = 0;
    int commonPage = 0;
    int couponPage = 0;

    /**
     * Each call overwrites groupRequest, so if two group loads are in flight, cancel reaches only
     * the later one. loadCommons and loadCoupons behave the same way.
     */
    public void loadGroups(String brandId){
        groupRequest = ApiRequests.getGroupProjectList(activity, brandId, new ObjectCallback<ArrayList<GroupPurchaseInfo>>() {
            @Override
            public void onFailed(int i) {
                view.onRelease();
            }

            @Override
            public void onSucceed(int i, ArrayList<GroupPurchaseInfo> groupPurchaseInfos) {
                view.onShow();
                view.showGroups(groupPurchaseInfos);
            }
        });
    }

    public void loadCommons(String brandId){
        commonRequest = ApiRequests.getMerchantCommodityList(activity, brandId, new ObjectCallback<ArrayList<CommonInfo>>() {
            @Override
            public void onFailed(int i) {
                view.onRelease();
            }

            @Override
            public void onSucceed(int i, ArrayList<CommonInfo> commonInfos) {
                view.onShow();
                view.showCommons(commonInfos);
            }
        });
    }

    public void loadCoupons(String brandId){
        couponRequest = ApiRequests.getCouponList(activity, brandId, new ObjectCallback<ArrayList<CouponInfo>>() {
            @Override
            public void onFailed(int i) {
                view.onRelease();
            }

            @Override
            public void onSucceed(int i, ArrayList<CouponInfo> couponInfos) {
                view.onShow();
                view.showCoupons(couponInfos);
            }
        });
    }
}
