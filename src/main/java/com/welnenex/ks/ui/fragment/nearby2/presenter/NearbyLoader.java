/*
 * Fetches a group project's detail and a short ratings list for the NearbyView. Failure is
 * reported through onRelease, and success through onShow followed by the matching show method.
 * Only the detail request's handle is kept, so release cancels that request alone, while the
 * ratings callbacks check the activity that release clears.
 */
package com.welnenex.ks.ui.fragment.nearby2.presenter;

import android.app.Activity;

import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPageInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupRatingInfo;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;

public class NearbyLoader {
    private Activity activity;
    private NearbyContract.NearbyView view;
    /**
     * This holds the latest detail request only; a second loadDetail replaces it.
     */
    private Request<String> request;

    public NearbyLoader(Activity activity, NearbyContract.NearbyView view) {
        this.activity = activity;
        this.view = view;

    }

    /**
     * The loadList callbacks test the cleared activity, so it must be cleared even when no detail
     * request is pending.
     */
    public void release(){
        this.activity = null;
        if (request != null){
            request.cancel();
            request = null;
        }
    }

    public void loadDetail(String id){
        request = ApiRequests.getGroupProjectDetail(activity, id, new ObjectCallback<GroupPageInfo>() {
            @Override
            public void onFailed(int i) {
                view.onRelease();
            }

            @Override
            public void onSucceed(int i, GroupPageInfo groupPageInfo) {
                view.onShow();
                view.showDetail(groupPageInfo);
            }
        });
    }

    public void loadList(String orderGuid){
        // This request's handle is not stored, so release cannot cancel it; its callbacks can
        // still arrive afterwards and return early once release has run.
        ApiRequests.getOrderEvaluateList(activity, orderGuid, 2, 1, 3, new ObjectCallback<ArrayList<GroupRatingInfo>>() {
            @Override
            public void onFailed(int i) {
                if (activity == null) {
                    return;
                }
                view.onRelease();
            }


            @Override
            public void onSucceed(int i, ArrayList<GroupRatingInfo> groupRatingInfos) {
                if (activity == null) {
                    return;
                }
                view.onShow();
                view.showItems(groupRatingInfos);
            }
        });
    }
}
