/*
 * Loads pay-on-behalf messages in pages of 10 for a list view. refresh restarts at page 1 and
 * loadMore advances one page. Each request hands its result to showReplaceInfos, or calls
 * onRelease on failure. The view receives every page the same way; getPage returning 1 shows it
 * came from a refresh.
 */
package com.welnenex.ks.ui.ac.msg;

import android.app.Activity;

import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.order.ReplaceInfo;

import java.util.ArrayList;

public class MsgListPresenter {
    private Activity activity;
    private MsgListContract.ReplaceListView listView;
    private int page = 1;
    private int pageCount = 0;
    private boolean isRefresh;

    public MsgListPresenter(Activity activity, MsgListContract.ReplaceListView listView) {

        this.activity = activity;
        this.listView = listView;
    }

    public void start() {
        refresh();
    }

    public int getPage() {
        return page;
    }

    public void refresh() {
        isRefresh = true;
        page = 1;
        requestPage();
    }

    public void loadMore() {
        isRefresh = false;
        // The page is advanced before the request is sent, so getPage reports the page in flight.
        page = page + 1;
        requestPage();
    }


    public void requestPage() {
        ApiRequests.getNotifyMessages(activity, page, 10, new ObjectCallback<ArrayList<ReplaceInfo>>() {


            @Override
            public void onFailed(int statusCode) {
                if (!isRefresh && page > 1) {
                    page = page - 1;
                }
                listView.onRelease();
            }

            @Override
            public void onSucceed(int code, ArrayList<ReplaceInfo> replaceInfos) {
                listView.showReplaceInfos(replaceInfos);
            }
        });
    }
}
