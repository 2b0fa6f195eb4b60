/*
 * Loads a merchant's products or coupons through ApiRequests and claims coupons, reporting results
 * to a MerchantDetailContract.View2. The two list requests are kept in fields so detach can cancel
 * them, and detach also drops the activity reference. loadData chooses which list to fetch from
 * the tab label. Each list callback calls onShow before handing over data, or onRelease on
 * failure.
 */
package com.welnenex.ks.ui.ac.nearby.detail;

import android.app.Activity;

import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.CouponInfo;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;

public class MerchantDetailPresenter {

  private MerchantDetailContract.View2 view;
  private Activity activity;
  /**
   * Only the most recent request of each kind is kept, so a newer load replaces the reference to
   * an older one.
   */
  private Request<String> couponRequest;
  private Request<String> productRequest;

  public MerchantDetailPresenter(Activity activity, MerchantDetailContract.View2 view) {
    this.activity = activity;
    this.view = view;
  }

  /**
   * Claim requests are not stored, so they are not cancelled here.
   */
  public void detach() {
    activity = null;
    if (couponRequest != null) {
      couponRequest.cancel();
      couponRequest = null;
    }
    if (productRequest != null) {
      productRequest.cancel();
      productRequest = null;
    }
  }

  /**
   * 领优惠券
   *
   * @param couponInfo 优惠券实体
   * @param position 在list中的位置
   */
  public void claimCoupon(CouponInfo couponInfo, int position) {
    // On success the same CouponInfo object held by the adapter is marked claimed (status 1), so
    // notifying its position is enough to redraw it. Failure only shows a toast, and the status
    // stays unchanged.
    ApiRequests.getCoupon(activity,
        couponInfo.getCouponType(),
        couponInfo.getDiscountAmount(),
        couponInfo.getMerchantID(),
        new ObjectCallback<ArrayList<CommonInfo>>() {
          @Override public void onFailed(int code) {
            CommonUtils.showToast("领取优惠券失败");
          }

          @Override public void onSucceed(int code, ArrayList<CommonInfo> infos) {
            couponInfo.setGetStaus(1);
            view.onCouponClaimed(position);
          }
        });
  }

  /**
   * get merchant products
   */
  public void loadProducts(String merchantId) {
    // On failure the view stops refreshing and may show its empty state. On success the view is
    // shown first and then given the product list.
    productRequest =
        ApiRequests.getMerchantCommodityList(activity, merchantId,
            new ObjectCallback<ArrayList<CommonInfo>>() {
              @Override public void onFailed(int code) {
                view.onRelease();
              }

              @Override
              public void onSucceed(int code, ArrayList<CommonInfo> result) {
                LogUtils.logInfo("result==>" + result);
                view.onShow();
                view.showProducts(result);
              }
            });
  }

  /**
   * load the products or the coupons, depending on the tab
   */
  public void loadData(String tabType, String merchantId) {
    // These literals must match the activity's tab titles. Any other label loads nothing and
    // leaves the view's state unchanged.
    if ("热门商品".equals(tabType)) {
      loadProducts(merchantId);
    } else if ("优惠券".equals(tabType)) {
      loadCoupons(merchantId);
    }
  }

  public void loadCoupons(String merchantId) {
    // Follows the same order as loadProducts: onRelease on failure, or onShow and then
    // showCoupons, which puts claimable coupons first.
    couponRequest = ApiRequests.getCouponList(activity,
        merchantId, new ObjectCallback<ArrayList<CouponInfo>>() {
          @Override public void onFailed(int code) {
            view.onRelease();
          }

          @Override
          public void onSucceed(int code, ArrayList<CouponInfo> result) {
            LogUtils.logInfo("result==>" + result);
            view.onShow();
            view.showCoupons(result);
          }
        });
  }
}
