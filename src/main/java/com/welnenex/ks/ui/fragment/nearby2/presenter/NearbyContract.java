/*
 * Declares the view callbacks for a group project page: one for its detail and one for its
 * ratings, beside the lifecycle callbacks NearbyLoader calls.
 */
package com.welnenex.ks.ui.fragment.nearby2.presenter;

import com.welnenex.ks.ui.activity.base.LifecycleCallbacks;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPageInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupRatingInfo;

import java.util.ArrayList;

public class NearbyContract {
    public interface NearbyView extends LifecycleCallbacks {
        void showDetail(GroupPageInfo groupPageInfo);

        void showItems(ArrayList<GroupRatingInfo> ratingInfos);

    }
}
