/*
 * Declares what the order list screen must offer its presenter: paged order data, results and
 * errors of order actions, its tab label, and the outcome of a friend-pay reminder.
 */
package com.welnenex.ks.ui.ac.ordermanage;

import com.welnenex.ks.bean.order.OrderInfo;
import com.welnenex.ks.ui.activity.base.DataLoadView;

import java.util.ArrayList;

public class OrderListContract {

    public interface OrderListView extends DataLoadView<ArrayList<OrderInfo>>{

        void onOrderActionResult(int sourceType, int state, String orderId, int oldState);

        void onOrderActionError(int sourceType, int state, String orderId, int oldState);

        int getLabel();

        void onSendSuccess();

        void onSendFailure();

    }

}
