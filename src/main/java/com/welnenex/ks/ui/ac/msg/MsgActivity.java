/*
 * Lists the user's messages in a pull-to-refresh, load-more RecyclerView backed by
 * MsgListPresenter. The presenter tracks the page and reports results through showReplaceInfos,
 * which picks the empty, content or error state and tells the adapter whether more pages remain.
 * Tapping an item opens a detail screen chosen by its message type. A bus refresh event or a
 * return from the plain detail screen reloads the list, and closing the screen posts an event to
 * refresh the message count.
 */
package com.welnenex.ks.ui.ac.msg;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.order.ReplaceBasisInfo;
import com.welnenex.ks.bean.order.ReplaceInfo;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class MsgActivity extends BaseTitleActivity implements MsgListContract.ReplaceListView {

    private MsgListPresenter presenter;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.rvMsg)
    RecyclerView rvMsg;
    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;
    private MsgAdapter msgAdapter;

    /**
     * The three status callbacks each stop the swipe spinner first, then show the content, the
     * empty view or the error view.
     */
    @Override
    public void onShow() {
        hideRefresh();
        showContent();
    }

    @Override
    public void onHide() {
        hideRefresh();
        showEmpty();
    }

    @Override
    public void onRelease() {
        hideRefresh();
        showError();
    }

    private void hideRefresh() {
        if (srlRefresh.isRefreshing()) srlRefresh.setRefreshing(false);
    }

    @Subscribe
    public void customReceiver(BusObj obj) {
        switch (obj.getCode()) {
            case RefreshCode.REFRESH_MSG_LIST:
                initData();
                break;
        }
    }

    @Override
    public void showReplaceInfos(ArrayList<ReplaceInfo> replaceInfos) {
        // An empty first page means there are no messages at all, so the empty state is shown
        // instead of the list.
        if (presenter.getPage() == 1 && (replaceInfos == null || replaceInfos.size() == 0) ) {
            onHide();
        } else {
            onShow();
            if (presenter.getPage() == 1) {
                msgAdapter.setNewData(replaceInfos);
                // Ten items count as a full page: a first page of 8 ends paging, while one of 10
                // allows another load-more request.
                if (replaceInfos.size() < 10) {
                    msgAdapter.loadMoreEnd();
                } else {
                    msgAdapter.loadMoreComplete();
                }
            } else {
                // An empty later page only ends paging and leaves the existing items in place.
                if (replaceInfos == null || replaceInfos.size() == 0) {
                    msgAdapter.loadMoreEnd();
                    return;
                }
                msgAdapter.addData(replaceInfos);
                if (replaceInfos.size() < 10) {
                    msgAdapter.loadMoreEnd();
                } else {
                    msgAdapter.loadMoreComplete();
                }
            }

        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_personal_msg;
    }

    @Override
    public void initViews2() {
        titleText.setText("");
        initStatusLayout(root, srlRefresh);
        showLoading();

        // The adapter starts with no data; the first page arrives through showReplaceInfos.
        msgAdapter = new MsgAdapter(null);
        msgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The message type picks the screen: 1 opens the plain detail for a result, 2
                // opens the commission view only when a commission is attached, 3 opens the cash
                // application view and 4 the refund view; other types do nothing.
                ReplaceInfo replaceInfo = (ReplaceInfo) msgAdapter.getData().get(position);
                ReplaceBasisInfo replaceBasisInfo = replaceInfo.getReplaceBasisInfo();
                if(replaceBasisInfo.getMessageType()==1){
                    Intent intent = new Intent(MsgActivity.this, MsgDetailActivity.class);
                    intent.putExtra("ReplaceInfo", replaceInfo);
                    // Request code 0 is matched in onActivityResult to refresh the list when the
                    // detail screen closes.
                    startActivityForResult(intent, 0);
                }else if(replaceBasisInfo.getMessageType()==2 && replaceInfo.getCommission()!=null){
                    //佣金详情
                    startActivity(MsgCommissionActivity.createIntentWithBasis(MsgActivity.this,replaceInfo.getCommission(),replaceBasisInfo));
                }else if(replaceBasisInfo.getMessageType()==3){
                    //提现申请
                    startActivity(MsgCashapplyActivity.createIntentWithBasis(MsgActivity.this,replaceInfo.getCashapply(),replaceBasisInfo));
                }else if(replaceBasisInfo.getMessageType()==4){
                    //退货退款
                    startActivity(MsgRefundActivity.newIntent(MsgActivity.this,replaceBasisInfo));
                }
            }
        });

        // Paging and pull refresh both go through the presenter, which answers later through
        // showReplaceInfos.
        msgAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMore();
            }
        }, rvMsg);
        rvMsg.setLayoutManager(new LinearLayoutManager(this));
        rvMsg.setAdapter(msgAdapter);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
    }

    @Override
    public void initData() {
        // The null check keeps one presenter across repeated initData calls from the refresh
        // event.
        if (presenter == null) presenter = new MsgListPresenter(this, this);
        presenter.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 0:
                // Refreshes on any result code, so returning from the detail screen always reloads
                // the list.
                presenter.refresh();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets other screens refresh the message count once this list closes.
        EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_MSG_COUNT));
    }
}
