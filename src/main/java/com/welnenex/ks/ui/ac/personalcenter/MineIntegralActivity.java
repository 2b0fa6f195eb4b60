/*
 * Shows the user's points total in a header and a paged list of point records. A swipe-refresh
 * reloads page 1 and replaces the list, while scrolling to the end loads the next page and appends
 * it. The shared page and isRefreshing fields tell each reply which of the two it answers. A
 * refresh and a load-more never run together: refreshing turns load-more off, and loading more
 * turns the swipe off until the reply. The latest total is cached under "integral" and shown at
 * once when the screen opens.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.RecordDetailsAdapter;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.RecordDetailsInfo;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.util.SpUtils;

import java.util.ArrayList;

/**
 * 我的积分页面
 */
public class MineIntegralActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private TextView titleView;
    private TextView balanceView;
    private TextView unitView;
    private View headView;
    private View dividerView;

    private RecordDetailsAdapter adapter;
    /**
     * 1-based page number of the last requested page; it goes back by one when a load-more fails,
     * so the same page is asked for again.
     */
    int page = 1;
    /**
     * True while a page-1 reload is in flight; it decides whether a reply replaces the list or is
     * appended to it.
     */
    private boolean isRefreshing = false;

    @Override
    public int getLayoutId2() {
        return R.layout.recy_layout;
    }

    @Override
    public void initViews2() {
        immersionBar.statusBarColor(R.color.mineaccount_bg)
                .statusBarDarkFont(false)
                .init();
        toolbar.setBackgroundResource(R.color.mineaccount_bg);
        titleText.setText(R.string.mine_integral);
        titleText.setTextColor(Color.WHITE);
        divider.setVisibility(View.GONE);
        backButton.setImageResource(R.mipmap.back_white);

        headView = View.inflate(this, R.layout.item_head, null);
        dividerView= headView.findViewById(R.id.v_divider);
        titleView = (TextView) headView.findViewById(R.id.product_title);
        balanceView = (TextView) headView.findViewById(R.id.tv_balance);
        unitView = (TextView) headView.findViewById(R.id.tv_unit);

        LinearLayout ll_layout = headView.findViewById(R.id.ll_layout);
        ll_layout.setVisibility(View.VISIBLE);
        titleView.setText(R.string.account_integral);
        unitView.setVisibility(View.VISIBLE);

        // Shows the cached total straight away; loadRecords overwrites it when records arrive.
        int integral = SpUtils.getInt2("integral");
        balanceView.setText(integral+"");
        mRecyclerView.setBackgroundColor(CommonUtils.getColor2(R.color.style_bg));
        onShow();
    }

    @Override
    public void initData() {
        // The first load goes through the same path as a swipe, so it starts at page 1 in replace
        // mode.
        onRefresh();
    }

    private void loadRecords() {
        // The request is kept in the inherited request2 so onRefresh can cancel it if it is still
        // running.
        request2 = ApiRequests.getIntegralInfo(this, page, new ObjectCallback<ArrayList<RecordDetailsInfo>>() {
            @Override
            public void onFailed(int what) {
                // A failed load-more rolls the page back (e.g. 3 becomes 2, so the next attempt
                // asks for 3 again), re-enables the swipe and shows the load-more failure; a
                // failed refresh only stops the spinner.
                if (!isRefreshing) {
                    page--;
                    refreshLayout.setEnabled(true);
                    adapter.loadMoreFail();
                }else{
                    stopRefreshing();
                }
            }

            @Override
            public void onSucceed(int what, ArrayList<RecordDetailsInfo> recordDetailsInfoList) {
                refreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
                stopRefreshing();

                //空布局
                dividerView.setVisibility(page == 1 && ObjectUtils.isEmpty2(recordDetailsInfoList) ? View.GONE : View.VISIBLE);

                if (ObjectUtils.isEmpty2(recordDetailsInfoList)) {
                    // An empty page after a load-more means the end of the data; an empty refresh
                    // clears the list instead.
                    if (!isRefreshing) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.setNewData(recordDetailsInfoList);
                    }
                } else {
                    // The first record's sumMoney is taken as the current total, cut to an int
                    // (12.9 becomes 12), then cached and shown.
                    int integral = (int) recordDetailsInfoList.get(0).sumMoney;
                    SpUtils.putValue("integral",integral);
                    balanceView.setText(integral+"");
                    if (isRefreshing) {
                        adapter.setNewData(recordDetailsInfoList);
                        // Turns load-more off when the first page does not fill the screen, so a
                        // short list does not request page 2 at once.
                        adapter.disableLoadMoreIfNotFullPage();
                        isRefreshing = false;
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(recordDetailsInfoList);
                    }
                }
            }
        });
    }

    private void stopRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        if (request2 != null) {
            request2.cancel();
        }
        adapter.setEnableLoadMore(false);
        isRefreshing = true;
        page = 1;
        loadRecords();
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe-refresh stays off until the reply arrives, and the success and failure paths in
        // loadRecords both turn it back on.
        refreshLayout.setEnabled(false);
        isRefreshing = false;
        page++;
        loadRecords();
    }

    public void onShow() {
        //刷新
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordDetailsAdapter(1);
        // The header goes into the adapter, so it scrolls with the records and stays visible when
        // the list is empty.
        adapter.addHeaderView(headView);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.setAdapter(adapter);
    }
}
