/*
 * Shows a paged list of balance transaction records with pull-to-refresh and load-more. onShow
 * builds the adapter, and initData first fills it from a cached JSON copy of the last first page
 * and then refreshes from the network. onRefresh and onLoadMoreRequested both lead into
 * requestRecords. The shared isRefreshing flag tells the response callback whether to replace the
 * list or append to it, and pageIndex carries the page to fetch.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.RecordDetailsAdapter;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.RecordDetailsInfo;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.util.PreferenceHelper;

import java.util.ArrayList;

//交易记录明细
public class RecordDetailsActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
     RecyclerView mRecyclerView;
    @BindView(R.id.root)
     LinearLayout root;

    private String TAG = "RecordDetailsActivity";
    /**
     * Page to request, starting at 1. Each load-more adds one and each refresh resets it, so two
     * load-mores after a refresh fetch pages 2 and 3, and the next refresh goes back to 1.
     */
    int pageIndex = 1;
    private PreferenceHelper cache;
    private RecordDetailsAdapter recordAdapter;
    /**
     * True while the pending request is a refresh, so the callback replaces the data, caches it
     * and may show the empty view. False means a load-more, whose result is appended.
     */
    private boolean isRefreshing = false;

    @Override
    public int getLayoutId2() {
        return R.layout.recy_layout;
    }

    @Override
    public void initViews2() {
        rightText.setText("明细");
        divider.setVisibility(View.VISIBLE);
        titleText.setText(R.string.balance_details);
        initStatusLayout(root, mRecyclerView);
        // Must run before initData's loadCachedRecords, which writes into the adapter created
        // here.
        onShow();
    }

    @Override
    public void initData() {
        loadCachedRecords();
        // Posted to the layout's message queue so the spinner is switched on after the view has
        // been processed, not during this call.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        onRefresh();
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays off until the response, successful or failed, turns it back on,
        // so a refresh cannot reset pageIndex while a page is loading.
        refreshLayout.setEnabled(false);
        isRefreshing = false;
        pageIndex++;
        requestRecords();
    }

    //刷新
    @Override
    public void onRefresh() {
        // Cancels the previously started request before the page reset, so its response is not
        // handled against the new page number.
        if (request2 != null) {request2.cancel();}
        recordAdapter.setEnableLoadMore(false);//刷新的时候 先禁止上拉加载
        isRefreshing = true;
        pageIndex = 1; //初始化页码
        requestRecords();
    }

    @Override
    protected void onReload(int what) {
        onRefresh();
    }

    public void onShow() {
        refreshLayout.setEnabled(true); //开启下拉刷新
        refreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setBackgroundColor(0xfff8f8f8);  //浅灰背景

        recordAdapter = new RecordDetailsAdapter();
        recordAdapter.setEmptyView(View.inflate(this, R.layout.empty_layout3, null));
        recordAdapter.setEnableLoadMore(true);
        recordAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(recordAdapter);
    }

    //请求交易明细列表
    private void requestRecords() {
        // The returned handle is kept in request2 so the next refresh can cancel it.
        request2 = ApiRequests.getMoneyInfo(this, pageIndex, new ObjectCallback<ArrayList<RecordDetailsInfo>>() {
            @Override
            public void onFailed(int what) {
                hideRefreshing();
                // A failed refresh only stops the spinner. A failed load-more also marks the
                // adapter's footer as failed and shows the error state.
                if (!isRefreshing) {
                    pageIndex--;
                    refreshLayout.setEnabled(true);
                    recordAdapter.loadMoreFail();
                    showError();
                }
            }

            @Override
            public void onSucceed(int what, ArrayList<RecordDetailsInfo> objectHttpResult) {
                refreshLayout.setEnabled(true);//刷成功开放刷新
                recordAdapter.setEnableLoadMore(true);
                hideRefreshing();

                // An empty result on a refresh means there are no records at all. On a load-more
                // it means the previous page was the last, so loadMoreEnd stops further requests.
                if (ObjectUtils.isEmpty2(objectHttpResult)) {
                    if (isRefreshing) {
                        showEmpty();
                    } else {
                        recordAdapter.loadMoreEnd();
                    }
                } else {
                    if (isRefreshing) {
                        // Only non-empty first pages from a refresh are cached, keyed by the
                        // request URL, and that is what loadCachedRecords shows on the next start.
                        cache.putString(ApiRequests2.moneyInfoUrl, new Gson().toJson(objectHttpResult));
                        recordAdapter.setNewData(objectHttpResult);
                        // Turns off load-more when the first page does not fill the screen, so a
                        // short list does not request page 2.
                        recordAdapter.disableLoadMoreIfNotFullPage();
                        isRefreshing = false;
                    } else {
                        recordAdapter.loadMoreComplete();
                        recordAdapter.addData(objectHttpResult);
                    }
                }
            }
        });
    }

    private void loadCachedRecords() {
        cache = PreferenceHelper.getInstance(this);
        String cachedRecords = cache.getString(ApiRequests2.moneyInfoUrl);
        if (!TextUtils.isEmpty(cachedRecords)) {
            // An empty or missing cache leaves the adapter on its empty view until the network
            // answers.
            ArrayList<RecordDetailsInfo> cachedList = new Gson().fromJson(cachedRecords, new TypeToken<ArrayList<RecordDetailsInfo>>() {}.getType());
            recordAdapter.setNewData(cachedList);
        }
    }

    private void hideRefreshing() {
        // Stops the spinner only when the layout exists and it is refreshing.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
}
