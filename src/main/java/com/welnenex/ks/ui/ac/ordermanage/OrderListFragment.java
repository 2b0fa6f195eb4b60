/*
 * Shows one tab's orders in a RecyclerView with pull-to-refresh and load-more, and hands loading
 * and order actions to an OrderListPresenter built in initViews. Button taps in a row open a
 * confirmation through the presenter, launch the payment or detail screen, or start the friend-pay
 * dialog flow. The friend-pay tap saves the order's id, amount and description in fields that
 * payCallback reads later. The presenter answers through the OrderListView methods, which show
 * toasts, remove or update rows, or switch between refreshing, load-more and empty states. Event
 * bus messages can remove an order or reload the visible tab.
 */
package com.welnenex.ks.ui.ac.ordermanage;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.squareup.otto.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.OrderManageAdapter;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.order.OrderBasisInfo;
import com.welnenex.ks.bean.order.OrderInfo;
import com.welnenex.ks.bean.order.OrderProductInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.ui.activity.base.BaseLazyLoadFragment;
import com.welnenex.ks.ui.ac.ordermanage.detail.OrderDetailActivity;
import com.welnenex.ks.ui.ac.product.order.PayActivity;
import com.welnenex.ks.ui.ac.product.order.SendOrderDialogHelper;
import com.welnenex.ks.ui.ac.product.order.SendResultActivity;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.MiscUtils;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemChildLongClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        OrderListContract.OrderListView {

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    private OrderListPresenter presenter;
    private OrderManageAdapter orderAdapter;
    /**
     * Starting list handed to the adapter in initViews; after that, rows are read through
     * orderAdapter.getData().
     */
    List<OrderInfo> orders = new ArrayList<>();
    /**
     * Written by checkReceiveInfo just before PayActivity starts: 2 when name, phone and address
     * are all present, 1 otherwise.
     */
    int receiveMode = 0;
    private SendOrderDialogHelper payManager;
    /**
     * Kept so onDestroy can cancel a mobile number check that is still running.
     */
    protected Request<String> friendPayRequest;
    /**
     * These three fields are filled by the friend-pay button tap and read later by payCallback.
     */
    private String productDesc;
    private String friendPayAmount;
    private String payOrderId;

    /**
     * Receives the friend-pay dialog events: picking a contact, checking the entered number, and
     * confirming the send.
     */
    private SendOrderDialogHelper.Callback payCallback = new SendOrderDialogHelper.Callback() {
        @Override
        public void onMailListClick() {
            // Request code 0 is the case that onActivityResult handles to read the picked
            // contact's phone.
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI), 0);
        }

        @Override
        public void onUserNameConfirmed(String name1) {
            // The server checks the number first; on success the open dialogs are replaced by the
            // send dialog, filled with the description and amount saved when the friend-pay button
            // was tapped.
            friendPayRequest = ApiRequests2.checkMobileNum(getActivity(), name1, new ObjectCallback<String>() {
                @Override
                public void onFailed(int errId) {

                }

                @Override
                public void onSucceed(int status, String payAmount) {
                    payManager.dismissDialogs();
                    payManager.showSendOrderDialog(productDesc, friendPayAmount);
                }
            });
        }

        @Override
        public void onSendConfirmed(String name1) {
            // payOrderId comes from the latest friend-pay tap; the outcome returns through
            // onSendSuccess or onSendFailure.
            presenter.sendPayReminder(name1, payOrderId);
        }
    };

    /**
     * Used for tab 2: only a cancel (state 2) drops the row, and any other new state leaves the
     * list unchanged.
     */
    private void dispatchOrderAction(int state, String orderId) {
        if (state == 2) {
            removeOrder(orderId);
        }
    }

    /**
     * Null and the literal text "null" both count as empty. For example, a name "Li", a phone
     * "null" and an address that is set give receiveMode 1.
     */
    private void checkReceiveInfo(OrderBasisInfo order) {
        String consignee = order.getReceiverName();
        String phone = order.getReceiveMobileNum();
        String realAddress = order.getReceiveAddress();
        consignee = consignee == null || consignee.equals("null") ? "" : consignee;
        phone = phone == null || phone.equals("null") ? "" : phone;
        realAddress = realAddress == null || realAddress.equals("null") ? "" : realAddress;
        if ((!TextUtils.isEmpty(consignee) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty
                (realAddress))) {
            receiveMode = 2;
        } else {
            receiveMode = 1;
        }
    }


    /**
     * Removes only the first row whose order id matches, and does nothing when no row matches.
     */
    private void removeOrder(String orderId) {
        List<OrderInfo> orders = orderAdapter.getData();
        for (int i = 0; i < orders.size(); i++) {
            OrderBasisInfo order = orders.get(i).getOrder();
            if (order.getOrderId().equals(orderId)) {
                orderAdapter.remove(i);
                break;
            }
        }
    }

    /**
     * States 2 and 5 drop the row; state 4 updates it in place so the row redraws with its new status.
     */
    private void updateOrderState(int state, String orderId) {
        if (state == 2 || state == 5) {
            removeOrder(orderId);
        } else if (state == 4) {
            List<OrderInfo> orders = orderAdapter.getData();
            for (int i = 0; i < orders.size(); i++) {
                OrderBasisInfo order = orders.get(i).getOrder();
                if (order.getOrderId().equals(orderId)) {
                    // The row's object is changed in place, and the whole list redraws to show the
                    // new status.
                    order.setStaus(4);
                    orderAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    private void handleEmptyAction(int state, String orderId) {
    }

    /**
     * sourceType is the presenter's label, which is this fragment's tab number from 1 to 4. The
     * toast depends on the new state. Tab 1 removes the row for states 2 and 5 and marks it
     * received for 4; tab 2 removes it only on a cancel; tab 3 leaves it; tab 4 removes any
     * changed order. For example, confirming receipt on tab 4 sends state 4, and the row is
     * dropped.
     */
    @Override
    public void onOrderActionResult(int sourceType, int state, String orderId, int oldState) {
        if (state == 2) {
            // oldState -1 marks a cancel that started from the cancel button, so the mine data is
            // also told to refresh.
            if (oldState == -1) {
                CommonUtils.showToast("成功取消订单");
                EventBus.getInstance().post(new BusObj<String>(RefreshCode.REFRESH_MINE_DATA));
            }
        } else if (state == 5) {
            CommonUtils.showToast("成功删除订单");
        } else if (state == 4) {
            CommonUtils.showToast("确认收获成功");
        }

        if (sourceType == 1) {
            updateOrderState(state, orderId);
        } else if (sourceType == 2) {
            dispatchOrderAction(state, orderId);
        } else if (sourceType == 3) {
            handleEmptyAction(state, orderId);
        } else if (sourceType == 4) {
            removeOrder(orderId);
        }
    }

    /**
     * A refresh replaces the rows, stops the spinner and turns off load-more when the first page
     * does not fill the screen; a load-more ends the footer and appends the rows.
     */
    @Override
    public void showData(ArrayList<OrderInfo> orderInfos, boolean isReplaceData) {
        for (OrderInfo info : orderInfos) {
            LogUtils.logInfo("info = " + info.toString());
        }
        if (isReplaceData) {
            stopRefreshing();
            orderAdapter.setNewData(orderInfos);
            orderAdapter.disableLoadMoreIfNotFullPage();
        } else {
            orderAdapter.loadMoreComplete();
            orderAdapter.addData(orderInfos);
        }
    }

    @Override
    protected void onReload(int index) {
        presenter.refresh();
    }

    @Override
    public void setRefreshing(boolean islast) {
        if (islast) {
            showError2();
        } else {
            orderAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showError() {
        isLoaded = false;
        refreshLayout.setEnabled(true);
        orderAdapter.setEnableLoadMore(true);
        showContent();
        stopRefreshing();
    }

    @Override
    public void onOrderActionError(int sourceType, int state, String orderId, int oldState) {

    }

    @Override
    public void setLoadMore(boolean isRefresh) {
        isLoaded = false;
        refreshLayout.setEnabled(true);
        orderAdapter.setEnableLoadMore(true);
        if (isRefresh) {
            stopRefreshing();
            if (orderAdapter.getData().isEmpty()) {
                showEmpty();
            }
        } else {
            orderAdapter.loadMoreFail();
        }
    }


    @Override
    public void onRefresh() {
        // Load-more is turned off so it cannot run during the refresh; showError or setLoadMore
        // turns it back on.
        orderAdapter.setEnableLoadMore(false);
        presenter.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recy_layout;
    }

    @Override
    protected void initViews() {
        // The adapter and listeners are set up before the presenter. initLabel reads getLabel, so
        // the "lable" argument must already be set when this runs.
        initStatusLayout(rootLayout, contentView);
        showLoading();
        refreshLayout.setEnabled(true);
        orderAdapter = new OrderManageAdapter(orders);
        orderAdapter.setEmptyView(View.inflate(getActivity(), R.layout.empty_layout3, null));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(orderAdapter);
        mRecyclerView.setBackgroundColor(0xFFF8F8F8);
        orderAdapter.setOnItemChildClickListener(this);
        orderAdapter.setOnItemChildLongClickListener(this);
        refreshLayout.setOnRefreshListener(this);

        // The presenter must exist before loadData or any swipe, tap or bus event reaches it.
        presenter = new OrderListPresenter(getActivity(), this);
        presenter.initLabel();
        payManager = new SendOrderDialogHelper(getActivity());
        payManager.setCallback(payCallback);
    }

    @Override
    protected void loadData() {
        presenter.refresh();
    }

    @Override
    public int getLabel() {
        // The key "lable" must match the one OrderManageActivity writes; its values run from 1 to
        // 4.
        return getArguments().getInt("lable");
    }

    @Override
    public void onSendSuccess() {
        // sendState 1 means success and 2 means failure; only a success closes the friend-pay
        // dialogs.
        payManager.dismissDialogs();
        Intent intent = new Intent(getActivity(), SendResultActivity.class);
        intent.putExtra("sendState", 1);
        startActivity(intent);
    }

    @Override
    public void onSendFailure() {
        Intent intent = new Intent(getActivity(), SendResultActivity.class);
        intent.putExtra("sendState", 2);
        startActivity(intent);
    }

    public void stopRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked contact (request 0 with data) passes its phone to the dialog and then reaches
        // super. A cancelled pick with null data returns without calling super.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    Uri uri = data.getData();
                    String phone = MiscUtils.getContactPhone(getActivity(), uri);
                    payManager.setPhone(phone);
                    break;
                }
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Cancels the presenter's list and status requests and any number check still pending.
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelRequests();
        }
        if (friendPayRequest != null) {
            friendPayRequest.cancel();
            friendPayRequest = null;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Cancel sends action -1, which the presenter turns into state 2. For the order-state
        // button, status 0 opens PayActivity, 1 only shows a toast, 3 asks to confirm receipt and
        // 4 asks to delete; status 2 does nothing.
        OrderInfo info = (OrderInfo) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.btn_cancel_order:
                presenter.onOrderAction(info.getOrder().getOrderId(), -1);
                break;
            case R.id.btn_friend_pay:
                payManager.showFriendPayDialog();
                // The friend-pay dialog is shown first, and these fields are filled before any of
                // its callbacks can read them.
                payOrderId = info.getOrder().getOrderId();
                friendPayAmount = CommonUtils.formatPrice(info.getOrder().getRealAmount());
                // Only the first product's description is used, so the order must have at least
                // one product.
                productDesc = info.getOrderproduct().get(0).getProductDescribe();
                break;
            case R.id.btn_order_state:
                int staus = info.getOrder().getStaus();
                if (staus == 0) {
                    List<OrderProductInfo> products = info.getOrderproduct();
                    OrderBasisInfo order = info.getOrder();
                    checkReceiveInfo(order);
                    Intent intent = new Intent(getActivity(), PayActivity.class);
                    intent.putExtra("productName", products.get(0).getProductDescribe());
                    intent.putExtra("RECEIVING_MODE", receiveMode);
                    intent.putExtra("tvConsignee", "收货人: " + order.getReceiverName() +
                            "    " + order.getReceiveMobileNum());
                    intent.putExtra("tvReceivingAddress", order.getReceiveAddress());
                    intent.putExtra("orderInfoId", order.getOrderId());
                    // The total is the real amount plus postage, formatted: for example, 100 plus
                    // 10 passes 110 to formatPrice.
                    intent.putExtra("totalMoney", CommonUtils.formatPrice(order.getRealAmount()
                            + order.getPostageAmount()));
                    startActivity(intent);
                } else if (staus == 1) {
                    CommonUtils.showToast("提醒发货成功");
                } else if (staus == 3) {
                    presenter.onOrderAction(info.getOrder().getOrderId(), 3);
                } else if (staus == 4) {
                    presenter.onOrderAction(info.getOrder().getOrderId(), 4);
                }
                break;
            case R.id.product_item:
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The whole OrderInfo goes in as an extra, so it must be Serializable or
                // Parcelable.
                intent.putExtra("orderinfo", info);
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        OrderInfo info = (OrderInfo) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_order_code:
            case R.id.tv_product_title:
                MiscUtils.copyToClipboard(info.getOrder().getOrderCode(), getActivity());
                break;
        }
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is turned off while a page loads so a refresh cannot reset the page
        // counter in the middle of it; showError or setLoadMore turns it back on.
        refreshLayout.setEnabled(false);
        presenter.loadMore();
    }

    /**
     * REFRESH_REMOVE_ORDER carries an order id to drop, and calls showError2 if the list becomes
     * empty. REFRESH_ORDER_MANAGE_PAGE reloads only the tab the user can see, per
     * getUserVisibleHint.
     */
    @Subscribe
    public void refreshPage(BusObj<String> obj) {
        if (obj.getCode() == RefreshCode.REFRESH_REMOVE_ORDER) {
            removeOrder(obj.getObj());
            if (orderAdapter.getData().isEmpty()) {
                showError2();
            }
        } else if (obj.getCode() == RefreshCode.REFRESH_ORDER_MANAGE_PAGE && getUserVisibleHint()) {
            presenter.refresh();
        }
    }


}
