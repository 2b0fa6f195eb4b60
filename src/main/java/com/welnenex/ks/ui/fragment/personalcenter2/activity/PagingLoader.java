/*
 * Loads account records ten per page and hands each result to a PagingCallback, tagged as refresh
 * or load-more. The page field holds the last page asked for: refresh sets it to 1, loadMore
 * advances it, and a failed load-more moves it back.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import android.app.Activity;

import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.AccountRecordBean;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;

/**
 * 负责分页加载
 */
public class PagingLoader {


    Activity activity;

    PagingCallback callback;

    public PagingLoader(PagingCallback callback, Activity activity) {
        this.callback = callback;
        this.activity=activity;
    }

    int page = 1;

    boolean refreshing = false;

    private Request<String> request;

    public void start() {
        refresh();
    }

    private void loadPage(final int page) {
        // Captured per request, so a later call that flips refreshing cannot change how this
        // response is reported.
        final boolean isRefresh = refreshing;
        request = ApiRequests.getAccountRecords(activity,page, 10, new ObjectCallback<ArrayList<AccountRecordBean>>() {
            @Override
            public void onFailed(int responseCode) {
                // Here page is the parameter, and the rollback happens only if nothing has moved
                // the field since. A loadMore from 2 sends 3 and on failure returns to 2, but a
                // refresh in between leaves 1, so nothing is undone.
                if (!isRefresh && PagingLoader.this.page == page) {
                    PagingLoader.this.page = page - 1;
                }
                PagingLoader.this.callback.onLoadFailed(isRefresh);
            }


            @Override
            public void onSucceed(int responseCode, ArrayList<AccountRecordBean> result) {
                PagingLoader.this.callback.onLoaded(result, isRefresh);
            }
        });
    }

    /**
     * Only the latest request is held in the field, so earlier ones still running are not
     * cancelled here.
     */
    public void cancel() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    public void refresh() {
        refreshing = true;
        page = 1;
        loadPage(page);
    }

    public void loadMore() {
        refreshing = false;
        // page grows before the request and is rolled back if that request fails, so the next
        // call asks for the same page again.
        page++;
        loadPage(page);
    }

    interface PagingCallback {
        //完成后的回调
        public void onLoaded(ArrayList<AccountRecordBean> records, boolean isRefresh);


        //错误后的回调
        public void onLoadFailed(boolean isRefresh);
    }

}
