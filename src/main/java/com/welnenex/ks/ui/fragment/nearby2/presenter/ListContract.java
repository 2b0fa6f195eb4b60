/*
 * Declares the view callback that receives one page of ratings, with a flag telling whether to
 * replace what is shown.
 */
package com.welnenex.ks.ui.fragment.nearby2.presenter;

import com.welnenex.ks.ui.activity.base.LifecycleCallbacks;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupRatingInfo;

import java.util.ArrayList;

public class ListContract {
    public interface ListView extends LifecycleCallbacks {
        void showPagedItems(ArrayList<GroupRatingInfo> ratingInfos, boolean reset);

    }
}
