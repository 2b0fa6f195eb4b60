/*
 * Shows one tab of the user's group-purchase orders as a paged, pull-to-refresh list, and sends
 * row taps either to other screens or to order actions. The tab number comes from the "lable"
 * argument. convertLabel maps it to the request label, which is passed to OrderPresenter for
 * refreshes and next pages. The presenter answers through the OrderView callbacks, which fill the
 * adapter or switch the status layout between loading, content, empty and error. After a cancel or
 * delete succeeds, the fragment posts a side-refresh event carrying its own tab, and each fragment
 * that receives it refreshes unless the tab matches its own. initViews must run before loadData,
 * because it creates the adapter and the presenter that later calls use.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.squareup.otto.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.ui.activity.base.BaseLazyLoadFragment;
import com.welnenex.ks.ui.ac.product.order.PayActivity;
import com.welnenex.ks.ui.fragment.nearby2.activity.GroupPurchaseActivity;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupOrderInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPurchaseInfo;
import com.welnenex.ks.ui.fragment.personalcenter.group.activity.MyGroupDetailsActivity;
import com.welnenex.ks.ui.fragment.personalcenter.group.activity.OrderCodeActivity;
import com.welnenex.ks.ui.fragment.personalcenter.group.activity.RatingSheetActivity;
import com.welnenex.ks.ui.fragment.personalcenter.group.adapter.MyGroupAdapter;
import com.welnenex.ks.ui.fragment.personalcenter.group.model.MyGroupInfo;
import com.welnenex.ks.ui.fragment.personalcenter.group.order.GroupOrderContract;
import com.welnenex.ks.ui.fragment.personalcenter.group.order.OrderPresenter;
import com.welnenex.ks.util.CommonUtils;

import java.util.ArrayList;

/**
 * 我的团购列表，各标签页共用此Fragment
 *
 */
public class MyGroupFragment extends BaseLazyLoadFragment implements GroupOrderContract.OrderView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.root)
    LinearLayout root;
    private MyGroupAdapter adapter;
    /**
     * Created at the end of initViews; the adapter listeners read this field only when they fire,
     * not when they are registered, and onDestroy detaches it.
     */
    private OrderPresenter presenter;
    //类别标签
    private int label = 4;


    /**
     * 启动支付页面
     */
    private void startPayActivity(GroupOrderInfo groupOrderInfo) {
        // Hands the whole order to the payment screen under the "GroupOrderInfo" extra.
        Intent intent = new Intent(getActivity(), PayActivity.class);
        intent.putExtra("GroupOrderInfo", groupOrderInfo);
        startActivity(intent);
    }

    /**
     * 将界面的tab转换为API适配的label
     */
    private int convertLabel(int tab) {
        // Reorders tabs for the request: tab 1 becomes 4, 2 becomes 1, 3 becomes 2 and 4 becomes
        // 3; any other value passes through unchanged, so 7 stays 7.
        switch (tab) {
            case 1:
                tab = 4;
                break;
            case 2:
                tab = 1;
                break;
            case 3:
                tab = 2;
                break;
            case 4:
                tab = 3;
                break;
        }
        return tab;
    }

    @Override
    public void loadDataIfVisible() {
        // Only shows a load-failed toast; no request is made here.
        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_LONG).show();
    }

    /**
     * 底部的操作事件成功
     */
    @Override
    public void onOrderActionSucceeded(GroupOrderInfo orderInfo, String data, int operate, int position) {
        //取消订单成功：标签为2时从列表移除，否则更新状态
        if (operate == 6) {
            // Cancel (operate 6): on tab 2 the row is removed; on other tabs the order keeps its
            // row, takes status 6, and the whole list is redrawn.
            if (label == 2) {//列表删除
                adapter.remove(position);
            } else { //更新状态
                orderInfo.setStatus(operate);
                adapter.notifyDataSetChanged();
            }
        } else if (operate == 7) {
            // Delete (operate 7) always removes the row; other operate codes change nothing
            // locally but still post the side-refresh event that follows.
            adapter.remove(position);
        }
        //通知其他标签页刷新
        EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_SIDE_GROUP_LIST, label));

    }

    @Override
    public void showMerchantProducts(String projectGuid, ArrayList<GroupPurchaseInfo> products, MerchantInfo merchantInfo) {
        // Reached after the tv_operate2 handler calls loadMerchantProducts; opens the merchant's
        // group-purchase list with the loaded products.
        startActivity(GroupPurchaseActivity.newIntent(getActivity(), projectGuid, products, merchantInfo));
    }

    /**
     * 显示团购列表，clear为true时替换数据，否则追加
     */
    @Override
    public void showGroupList(ArrayList<MyGroupInfo> groups, boolean clear) {
        if (clear) {
            // An empty first page switches to the error view through onHide, not to the empty
            // view.
            if (groups == null || groups.size() <= 0) {
                onHide();
            } else {
                onShow();
                adapter.setNewData(groups);
                //是否禁用加载
                adapter.disableLoadMoreIfNotFullPage();
                //当数据量比较小
                if (groups.size() < 6) {
                    // Fewer than 6 rows on the first page is treated as the last page, so
                    // load-more stops: 5 rows end paging, while 6 leave it enabled.
                    adapter.loadMoreEnd();
                }
                // Jumps back to the top so the new first page is visible.
                recyclerView.scrollToPosition(0);
            }
        } else {
            //加载更多
            if (groups == null || groups.size() <= 0) {
                // An empty next page ends paging; a non-empty one first completes the loading
                // footer, then appends the rows.
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
                adapter.addData(groups);
            }
        }
    }

    /**
     * 新加载的列表失败
     */
    @Override
    public void showListError(boolean isRefresh) {
        if (isRefresh) {
            // A failed refresh stops the spinner and shows the empty view; a failed next page only
            // marks the load-more footer as failed.
            refreshLayout.setRefreshing(false);
            showEmpty();
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    protected void onReload(int event) {
        // Puts the status layout into loading before requesting the first page again.
        super.onReload(event);
        //显示正在加载，加载列表
        showLoading();
        loadData();
    }

    @Override
    public void onOrderActionFailed() {
        Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_LONG).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recy_layout;
    }

    @Override
    protected void initViews() {
        // The status layout has to be set up before showLoading can switch views.
        initStatusLayout(root, recyclerView);
        //显示正在加载
        showLoading();
        // The key is read as "lable"; a missing entry gives tab 4.
        label = getArguments().getInt("lable", 4);
        // Starts with no data; showGroupList fills it later.
        adapter = new MyGroupAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //区分对待状态
                MyGroupInfo order = MyGroupFragment.this.adapter.getData().get(position);
                // Rows with status 2 open the rating sheet; every other status opens the details
                // page with a null third argument.
                switch (order.getOrder().getStatus()) {
                    case 2: //评价操作
                        startActivity(RatingSheetActivity.newIntent(getActivity(), order));
                        break;
                    default:
                        Intent intent = MyGroupDetailsActivity.newIntent(getActivity(), MyGroupFragment.this.adapter.getData().get(position), null);
                        startActivity(intent);
                        break;
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyGroupInfo order = MyGroupFragment.this.adapter.getData().get(position);
                GroupOrderInfo orderInfo = order.getOrder();
                GroupPurchaseInfo productInfo = order.getProject();
                // Each row has two buttons whose action depends on the order status; both read the
                // order and product from the clicked position.
                switch (view.getId()) {
                    case R.id.tv_operate1:
                        // Status 0 asks the presenter to confirm a cancel (6); statuses 2, 3, 5
                        // and 6 confirm a delete (7); status 4 opens details; status 1 and any
                        // other value do nothing. The outcome arrives in onOrderActionSucceeded
                        // with the same position.
                        switch (orderInfo.getStatus()) {
                            case 0://待付款->取消订单
                                presenter.confirmOrderAction(orderInfo, 6, position);
                                break;
                            case 2://已完成->删除订单
                                presenter.confirmOrderAction(orderInfo, 7, position);
                                break;
                            case 3://删除订单
                                presenter.confirmOrderAction(orderInfo, 7, position);
                                break;
                            case 4://查看详情
                                startActivity(MyGroupDetailsActivity.newIntent(getActivity(), order, null));
                                break;
                            case 5://删除订单
                                presenter.confirmOrderAction(orderInfo, 7, position);
                                break;
                            case 6: //已取消->删除
                                presenter.confirmOrderAction(orderInfo, 7, position);
                                break;
                        }
                        break;
                    case R.id.tv_operate2:
                        // Status 0 opens payment, 1 the order code screen, 2 the rating sheet and
                        // 4 details; 3 opens the merchant list only while the product is on sale;
                        // any other status does nothing.
                        switch (orderInfo.getStatus()) {
                            case 0: //待付款，付款操作
                                startPayActivity(orderInfo);
                                break;
                            case 1: //生成二维码
                                startActivity(OrderCodeActivity.createIntent(getActivity(), order));
                                break;
                            case 2://已完成，评价操作
                                startActivity(RatingSheetActivity.newIntent(getActivity(), order));
                                break;
                            case 3://团购仍在售时打开商家的团购列表
                                // On sale means the product status is not 2 and the current time
                                // is not past the parsed delisting time; failing either check
                                // shows the delisted toast.
                                if (productInfo.getStatus() != 2 &&
                                        CommonUtils.currentTimeMillis() <= CommonUtils.parseDateTime(productInfo.getDelistingTime())) {
                                    presenter.loadMerchantProducts(productInfo.getGroupPurchaseProjectGuid()
                                            , order.getMerchant());
                                } else {
                                    CommonUtils.showToast("该团购已下架");
                                }
                                break;
                            case 4: //查看详情
                                startActivity(MyGroupDetailsActivity.newIntent(getActivity(), order, null));
                                break;
                        }
                        break;
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page uses the same converted label as the refresh.
                presenter.loadNextPage(convertLabel(label));
            }
        }, recyclerView);


        //设置参数
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Opaque light grey background behind the rows.
        recyclerView.setBackgroundColor(0xFFF8F8F8);
        recyclerView.setAdapter(adapter);

        //初始化数据
        presenter = new OrderPresenter(getActivity(), this);
        //下拉刷新器
        refreshLayout.setEnabled(true);
        //刷新订单列表
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //重新请求列表
                presenter.refreshGroups(convertLabel(label));
            }
        });
    }

    @Override
    protected void loadData() {
        // Requests this tab's first page through the presenter.
        presenter.refreshGroups(convertLabel(label));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's link to this view after the base teardown.
        presenter.detach();
    }

    @Override
    public void onShow() {
        // This callback and the next two each stop the pull-to-refresh spinner before switching
        // the status layout; this one switches to the content view.
        refreshLayout.setRefreshing(false);
        showContent();
    }


    @Override
    public void onHide() {
        refreshLayout.setRefreshing(false);
        // Also used when the first page comes back empty.
        showError2();
    }


    @Override
    public void onRelease() {
        refreshLayout.setRefreshing(false);
        showEmpty();
    }

    @Subscribe
    public void refresh(BusObj<Integer> busObj) {
        //收到10005时刷新；收到其他标签发出的10006时也刷新
        if (busObj.getCode() == RefreshCode.REFRESH_GROUP_LIST) {
            // REFRESH_GROUP_LIST always refreshes. A side refresh posted from tab 2 refreshes tabs
            // 1, 3 and 4 but not tab 2, because its payload is compared with this tab's label.
            presenter.refreshGroups(convertLabel(label));
        } else if (busObj.getCode() == RefreshCode.REFRESH_SIDE_GROUP_LIST
                && busObj.getObj() != label) {
            presenter.refreshGroups(convertLabel(label));
        }
    }
}
