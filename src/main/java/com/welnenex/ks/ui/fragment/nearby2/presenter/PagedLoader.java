/*
 * Pages through an order's evaluation list for a ListView. refresh restarts at page 1 and flags
 * the results to replace what is shown; loadMore moves to the next page and flags them not to.
 * Requests are not stored, and the class has no way to cancel them.
 */
package com.welnenex.ks.ui.fragment.nearby2.presenter;

import android.app.Activity;

import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupRatingInfo;

import java.util.ArrayList;

public class PagedLoader {
    private Activity activity;
    private ListContract.ListView view;

    /**
     * This is the highest page requested so far; onFailed may step it back by one.
     */
    int page = 1;
    boolean refreshing = false;
    int loadCount = 0;

    public PagedLoader(Activity activity, ListContract.ListView view) {
        this.activity = activity;
        this.view = view;
    }

    public void refresh(String orderGuid){
        this.refreshing = true;
        page = 1;
        loadPage(orderGuid, page);
    }

    public void loadPage(String orderGuid, final int page){
        final boolean replace = refreshing;
        ApiRequests.getOrderEvaluateList(activity, orderGuid, 1, page, 10, new ObjectCallback<ArrayList<GroupRatingInfo>>() {
            @Override
            public void onFailed(int i) {
                // A failed later page steps page back so the next loadMore asks for it again. For
                // example, page 3 failing while page is still 3 sets it to 2, and loadMore then
                // requests 3. If refresh or another loadMore has moved page in the meantime, it is
                // left alone, and page 1 is never rolled back.
                if (page > 1 && PagedLoader.this.page == page) {
                    PagedLoader.this.page = page - 1;
                }
                view.onRelease();
            }

            @Override
            public void onSucceed(int i, ArrayList<GroupRatingInfo> groupRatingInfos) {
                // refreshing is read when the request is made, so a loadMore started in between
                // does not change how this page is shown.
                view.showPagedItems(groupRatingInfos, replace);
            }
        });
    }

    public void loadMore(String orderGuid){
        this.refreshing = false;
        page++;
        loadPage(orderGuid, page);
    }
}
