/*
 * Prepares an XRecyclerView as a vertical list with the same refresh and load-more spinner style,
 * then attaches the adapter. setupList turns on both pull-to-refresh and load-more, while
 * setupListWithLoadOptions takes them as flags.
 */
package com.welnenex.ks.helper;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RecyclerViewHelper {

    /**
     * Shared by both public methods, which run it before setting the flags and the adapter.
     */
    private static void setupLayoutManager(Context context, XRecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
    }

    public static void setupList(Context context, XRecyclerView recyclerView, RecyclerView.Adapter adapter) {
        setupLayoutManager(context, recyclerView);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // The adapter is attached last, after the layout manager is in place.
        recyclerView.setAdapter(adapter);
    }

    public static void setupListWithLoadOptions(Context context, XRecyclerView recyclerView, boolean pullRefreshEnabled, boolean loadingMoreEnabled, RecyclerView.Adapter adapter) {
        setupLayoutManager(context, recyclerView);
        recyclerView.setPullRefreshEnabled(pullRefreshEnabled);
        recyclerView.setLoadingMoreEnabled(loadingMoreEnabled);
        recyclerView.setAdapter(adapter);
    }
}
