/*
 * Defines the callbacks the presenter uses to hand a tab its products or coupons and to report a
 * claimed coupon by list position. It extends LifecycleCallbacks, whose onShow and onRelease the
 * presenter also calls.
 */
package com.welnenex.ks.ui.ac.nearby.detail;

import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.CouponInfo;
import com.welnenex.ks.ui.activity.base.LifecycleCallbacks;

import java.util.ArrayList;

public class MerchantDetailContract {
  public interface View2 extends LifecycleCallbacks {
    void showProducts(ArrayList<CommonInfo> products);
    void showCoupons(ArrayList<CouponInfo> coupons);
    void onCouponClaimed(int position);
  }
}
