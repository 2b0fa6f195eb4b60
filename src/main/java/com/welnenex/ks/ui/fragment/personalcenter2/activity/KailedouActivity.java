/*
 * Shows the user's Kailedou balance and a paged list of account records. The balance comes from
 * the SpUtils key "UnKailedouCount". A PagingLoader, created in initData, reports each page back
 * through onLoaded or onLoadFailed. Its isRefresh flag says whether the page replaces the list or
 * is appended to it. Load-more is triggered by the adapter's listener, and a full refresh by
 * swipe-to-refresh or by an OK result from the transfer screen. The listeners check the loader for
 * null because it only exists once initData has run.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.fragment.home2.appbar.AppBarStateListener;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.AccountRecordBean;
import com.welnenex.ks.ui.fragment.personalcenter2.adapter.KailedouAdapter;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.SpUtils;

import java.util.ArrayList;

/**
 * 凯乐豆
 */

public class KailedouActivity extends BaseTitleActivity implements PagingLoader.PagingCallback {
    @BindView(R.id.tv_kailedou)
    TextView tvKailedou;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ablContainer)
    AppBarLayout ablContainer;
    @BindView(R.id.v_divider)
    View vDivider;
    private PagingLoader presenter;
    private KailedouAdapter adapter;

    private void onShow() {
        // A negative stored value is clamped to zero before formatting, so a stored -3 is
        // displayed as formatInt(0).
        int mKailerdou = SpUtils.getInt2("UnKailedouCount");

        if (mKailerdou < 0) {
            mKailerdou = 0;
        }
        tvKailedou.setText(CommonUtils.formatInt(mKailerdou));
    }

    @Override
    public void onLoaded(ArrayList<AccountRecordBean> data, boolean isRefresh) {
        // The spinner is stopped for every result, including appended pages, so a swipe made
        // during load-more does not stay spinning.
        refreshLayout.setRefreshing(false);
        if (isRefresh) {
            // A non-empty first page replaces the whole adapter contents and shows the divider
            // above the list.
            if (data != null && data.size() > 0) {
                vDivider.setVisibility(View.VISIBLE);
                adapter.setNewData(data);
                //当不足一页时禁用loadMore
                adapter.disableLoadMoreIfNotFullPage();
                // A first page with fewer than 6 records is treated as the last one, so 4 records
                // mark the footer as ended and no load-more request follows.
                if (data.size() < 6) {
                    adapter.loadMoreEnd();
                }
                // The list jumps back to the top, because the refreshed data may be shorter than
                // what was scrolled before.
                recyclerView.scrollToPosition(0);
            } else {
                // An empty or null first page only hides the divider; the adapter's data is not
                // touched here.
                vDivider.setVisibility(View.GONE);
            }
        } else {
            if (data != null && data.size() > 0) {
                // The footer's loading state is completed before the rows are appended, so the
                // next scroll to the end can request another page.
                adapter.loadMoreComplete();
                adapter.addData(data);
            } else {
                // An empty or null appended page ends paging, and the footer stops asking for
                // more.
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onLoadFailed(boolean isRefresh) {
        // A failed refresh stops the spinner and shows a toast. A failed load-more only puts the
        // adapter footer into its failed state.
        if (isRefresh) {
            refreshLayout.setRefreshing(false);
            showToast("加载失败");
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_kailedou;
    }

    @Override
    public void initViews2() {
        titleText.setText("凯乐豆");

        rightText.setVisibility(View.VISIBLE);
        // The title bar's right text becomes the entry to the transfer screen, coloured with the
        // Kailedou text colour.
        rightText.setTextColor(ContextCompat.getColor(this, R.color.text_color_kailedou));
        rightText.setText("转赠");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KailedouActivity.this, SendKailedouActivity.class);
                // Request code 100 is the one onActivityResult checks before reloading the balance
                // and the list.
                startActivityForResult(intent, 100);
            }
        });
        onShow();
        // The adapter starts with no data; rows arrive through onLoaded.
        adapter = new KailedouAdapter(null);
        // Load-more is bound to recyclerView, which the adapter watches to decide when to request
        // the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (presenter != null) {
                    presenter.loadMore();
                }
            }
        }, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Swipe-to-refresh is enabled only when the app bar is fully expanded and disabled when it
        // is fully collapsed. Intermediate states leave the last setting in place, so pulling down
        // mid-scroll does not trigger a refresh.
        ablContainer.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    refreshLayout.setEnabled(true);
                } else if (state == State.COLLAPSED) {
                    refreshLayout.setEnabled(false);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh, first load and returns from the transfer screen all call
                // refresh.
                if (presenter != null) {
                    presenter.refresh();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The loader receives this activity both as context and as the PagingCallback that
        // onLoaded and onLoadFailed implement.
        presenter = new PagingLoader(this, this);
        presenter.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // A cancelled or failed transfer leaves the balance and the list untouched.
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The balance is re-read from SpUtils and the list is reloaded from its first
                // page.
                onShow();
                presenter.refresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending loads are cancelled so that no callback reaches the destroyed views.
        presenter.cancel();
    }
}
