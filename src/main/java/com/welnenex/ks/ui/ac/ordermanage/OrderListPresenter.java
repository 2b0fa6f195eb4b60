/*
 * Runs one order tab: it fetches pages of orders for its label, confirms and sends status changes,
 * and sends friend-pay reminders, reporting each outcome to the OrderListView. initLabel must run
 * before refresh or loadMore, because label is sent as the state of every list request and as the
 * sourceType of every action result. refresh and loadMore share page and isRefresh, which are read
 * when each request is sent. Successful list and status responses also post the returned
 * OrderStateInfo on the event bus with code 1006.
 */
package com.welnenex.ks.ui.ac.ordermanage;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.order.OrderInfo;
import com.welnenex.ks.bean.order.OrderResult;
import com.welnenex.ks.bean.order.OrderStateInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.view.dialog.CommonDialog;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;

public class OrderListPresenter {

    private Activity activity;
    private OrderListContract.OrderListView view;
    private boolean isRefresh;
    private int label;
    private Request<String> orderRequest;
    private Request<String> stateRequest;
    /**
     * Starts at 1: refresh resets it, loadMore advances it, and a failed load-more rolls it back.
     */
    int page = 1;

    public OrderListPresenter(Activity activity, OrderListContract.OrderListView view) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * A null state is not posted.
     */
    private void postOrderState(OrderStateInfo orderState) {
        if (orderState != null) {
            BusObj<OrderStateInfo> busObj = new BusObj<>();
            busObj.setCode(1006);
            busObj.setObj(orderState);
            EventBus.getInstance().post(busObj);
        }
    }

    public void initLabel() {
        label = view.getLabel();
    }

    public void loadOrders(int state, final int page) {
        // The refresh flag is captured now, because a later call can change isRefresh before this
        // response arrives.
        final boolean refresh = isRefresh;
        orderRequest = ApiRequests.getOrderList(activity, state, page, new ObjectCallback<OrderResult>() {
            @Override
            public void onFailed(int errId) {
                LogUtils.logInfo("失败了");
                // The page rolls back only if no newer request has moved the counter. For example,
                // loadMore moves page to 3, the request for page 3 fails, and page returns to 2. A
                // failed first page is never rolled back.
                if (page > 1 && OrderListPresenter.this.page == page) {
                    OrderListPresenter.this.page = page - 1;
                }
                // refresh, captured when the request is sent, tells the view whether a refresh
                // or a load-more failed.
                view.setLoadMore(refresh);
            }

            @Override
            public void onSucceed(int status, OrderResult result) {
                // Gestures and spinners are restored before the data is handled.
                view.showError();
                ArrayList<OrderInfo> infos = result.getOrderInfos();
                // An empty or null page reaches setRefreshing: on a refresh this is the empty
                // handling, and on a load-more it marks the end of the list.
                if (infos == null || infos.isEmpty()){
                    view.setRefreshing(refresh);
                } else {
                    view.showData(infos, refresh);
                }
                postOrderState(result.getOrderState());
            }
        });
    }

    /**
     * i is the action code: -1 cancels, 3 confirms receipt and 4 deletes. Any other code does
     * nothing, because showConfirmDialog finds no message for it.
     */
    public void onOrderAction(String id, int i) {
        showConfirmDialog(id, i);
    }

    /**
     * label is passed as sourceType so the fragment can choose the row update for its tab;
     * stateRequest holds only the latest request.
     */
    public void updateOrderState(final String orderId, final int state, final int oldState) {
        stateRequest = ApiRequests.updateOrderStatus(activity, orderId, state, new ObjectCallback<OrderStateInfo>() {
            @Override
            public void onFailed(int errId) {
                LogUtils.logInfo("修改订单状态失败");
                view.onOrderActionError(label, state, orderId, oldState);
            }

            @Override
            public void onSucceed(int status, OrderStateInfo result) {
                view.onOrderActionResult(label, state, orderId, oldState);
                postOrderState(result);
            }
        });
    }

    public void sendPayReminder(String name, String orderId) {
        ApiRequests.addReplacePayInfo(activity, name, orderId, new ObjectCallback<String>() {
            @Override
            public void onFailed(int errId) {
                view.onSendFailure();
            }

            @Override
            public void onSucceed(int status, String result) {
                view.onSendSuccess();
            }
        });
    }

    public void cancelRequests() {
        if (orderRequest != null) {
            orderRequest.cancel();
            orderRequest = null;
        }
        if (stateRequest != null) {
            stateRequest.cancel();
            stateRequest = null;
        }
    }

    /**
     * After confirmation, code 3 becomes state 4, code 4 becomes state 5 and -1 becomes state 2,
     * with i passed on as oldState. The dialog closes whichever button is pressed.
     */
    public void showConfirmDialog(final String orderId, final int i) {
        String msg = "";
        if (i == -1) {
            msg = "您的订单正在等待付款，您确定要取消订单?";
        } else if (i == 3) {
            msg = "请收到货后再确认收货，否则您可能钱货两空！";
        } else if (i == 4) {
            msg = "订单删除之后不可再恢复，您确定要删除?";
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        new CommonDialog(activity, msg, new CommonDialog.OnDialogButtonListener() {
            @Override
            public void onResult(Dialog dialog, boolean confirm) {
                if (confirm) {
                    if (i == 3){
                        updateOrderState(orderId, 4, i);
                    } else if (i == 4){
                        updateOrderState(orderId, 5, i);
                    } else {
                        updateOrderState(orderId, 2, i);
                    }
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Page 1 with isRefresh set, so the result replaces the list instead of adding to it.
     */
    public void refresh(){
        isRefresh = true;
        page = 1;
        loadOrders(label, page);
    }

    /**
     * The page is rolled back if this load fails, so a retry asks for the same page again.
     */
    public void loadMore() {
        isRefresh = false;
        page++;
        loadOrders(label, page);
    }
}
