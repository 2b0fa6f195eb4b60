/*
 * Lists all user ratings of one group-purchase package page by page, with pull-to-refresh and
 * load-more at the bottom of the list. newIntent passes the package guid. initViews2 sets up the
 * adapter, the PagedLoader and both triggers, then starts the first refresh. The loader returns
 * each page through showPagedItems, with a flag telling a refresh apart from an appended page.
 * onShow, onHide and onRelease all stop the refresh spinner before switching the base class's
 * view state.
 */
package com.welnenex.ks.ui.fragment.nearby2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.fragment.nearby2.adapter.GroupRatingAdapter;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupRatingInfo;
import com.welnenex.ks.ui.fragment.nearby2.presenter.ListContract;
import com.welnenex.ks.ui.fragment.nearby2.presenter.PagedLoader;

import java.util.ArrayList;

public class GroupRatingsActivity extends BaseTitleActivity implements ListContract.ListView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.root)
    LinearLayout root;


    private PagedLoader presenter;
    private GroupRatingAdapter ratingAdapter;
    /**
     * Guid from the intent, passed on every refresh and loadMore request.
     */
    private String groupPurchaseProjectGuid;

    public static Intent newIntent(Context context, String groupPurchaseProjectGuid) {
        Intent it = new Intent(context, GroupRatingsActivity.class);
        it.putExtra("groupPurchaseProjectGUID", groupPurchaseProjectGuid);
        return it;
    }

    @Override
    public void handleArguments(Bundle data) {
        groupPurchaseProjectGuid = data.getString("groupPurchaseProjectGUID");
    }

    @Override
    public void showPagedItems(ArrayList<GroupRatingInfo> data, boolean refresh) {
        // A refresh with items replaces the whole list. A first page shorter than 10 items is
        // treated as the last page: with 7 items, loadMoreEnd is called and no further page is
        // requested. A null or empty refresh shows the empty view.
        if (refresh) {
            if (data != null && data.size() > 0) {
                onShow();
                ratingAdapter.setNewData(data);
                if (data.size() < 10) {
                    ratingAdapter.loadMoreEnd();
                }
            } else {
                onHide();
            }
        } else {
            // A later page with items is appended and the load-more indicator is reset. A null or
            // empty page ends load-more for good.
            if (data != null && data.size() > 0) {
                ratingAdapter.loadMoreComplete();
                ratingAdapter.addData(data);
            } else
                ratingAdapter.loadMoreEnd();
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.recy_layout;
    }

    @Override
    public void initViews2() {
        titleText.setText("用户评价");
        initStatusLayout(root, recyclerView);
        recyclerView.setBackgroundColor(0xfff8f8f8);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the first refresh fills it through setNewData.
        ratingAdapter = new GroupRatingAdapter(null);
        recyclerView.setAdapter(ratingAdapter);
        presenter = new PagedLoader(this, this);
        refreshLayout.setEnabled(true);
        // The spinner is shown at once because the first refresh starts at the end of this method.
        // The view-state callbacks turn it off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh(groupPurchaseProjectGuid);
            }
        });
        ratingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMore(groupPurchaseProjectGuid);
            }
        }, recyclerView);
        // The first load starts here rather than in the empty initData, after the presenter and
        // both listeners exist.
        presenter.refresh(groupPurchaseProjectGuid);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onShow() {
        refreshLayout.setRefreshing(false);
        showContent();
    }

    @Override
    public void onHide() {
        refreshLayout.setRefreshing(false);
        showEmpty();
    }

    @Override
    public void onRelease() {
        refreshLayout.setRefreshing(false);
        showError();
    }
}
