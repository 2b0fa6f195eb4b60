/*
 * Requests the current coupon list through ApiRequests and turns the outcome into view callbacks.
 * A non-empty list goes to showCoupons, an empty or null one goes to onHide, and a failure goes to
 * onRelease.
 */
package com.welnenex.ks.ui.ac.coupon;

import android.app.Activity;

import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.CouponInfo;
import com.welnenex.ks.util.LogUtils;

import java.util.ArrayList;

/**
 * CouponPresenter is used to load the coupons and update the ui
 */

public class CouponPresenter {
    private Activity activity;
    private CouponContract.CouponView view;

    public CouponPresenter(Activity activity, CouponContract.CouponView view) {
        this.activity = activity;
        this.view = view;
    }

    public void loadCoupons(){
        ApiRequests.getMyCouponList(activity, new ObjectCallback<ArrayList<CouponInfo>>() {
            @Override
            public void onSucceed(int ac, ArrayList<CouponInfo> result) {
                LogUtils.logInfo("result==>"+result);
                // onShow runs on every success before the empty check, so an empty result first
                // stops the refresh and shows the content, then switches to the empty state.
                view.onShow();
                if(result == null || result.isEmpty()){
                    view.onHide();
                }else {
                    view.showCoupons(result);
                }
            }

            @Override
            public void onFailed(int ac) {
                view.onRelease();
            }
        });
    }
}
