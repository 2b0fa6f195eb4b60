/*
 * Declares what the coupon presenter may call on its view: showCoupons plus the inherited
 * lifecycle callbacks.
 */
package com.welnenex.ks.ui.ac.coupon;

import com.welnenex.ks.bean.CouponInfo;
import com.welnenex.ks.ui.activity.base.LifecycleCallbacks;

import java.util.ArrayList;

public class CouponContract {
    public interface CouponView extends LifecycleCallbacks{
        void showCoupons(ArrayList<CouponInfo> coupons);
    }
}
