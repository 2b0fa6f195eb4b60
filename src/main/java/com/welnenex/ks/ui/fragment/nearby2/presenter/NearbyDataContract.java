/*
 * Declares the callbacks NearbyDataLoader feeds: one list each of group purchases, commodities and
 * coupons, plus the inherited onShow and onRelease it calls around them.
 */
package com.welnenex.ks.ui.fragment.nearby2.presenter;

import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.CouponInfo;
import com.welnenex.ks.ui.activity.base.LifecycleCallbacks;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPurchaseInfo;

import java.util.ArrayList;

public interface NearbyDataContract {
    interface NearbyDataView extends LifecycleCallbacks {
        void showGroups(ArrayList<GroupPurchaseInfo> result);

        void showCommons(ArrayList<CommonInfo> result);

        void showCoupons(ArrayList<CouponInfo> result);

    }
}
