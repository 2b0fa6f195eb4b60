/*
 * Wraps one order-list response. Gson fills orderInfos from the orderAndproduct array and
 * orderState from the orderstauscount object, and the accessors pass both references through
 * unchanged.
 */
package com.welnenex.ks.bean.order;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderResult {
    /**
     * A missing key leaves this null, so check it before iterating.
     */
    @SerializedName("orderAndproduct")
    ArrayList<OrderInfo> orderInfos;
    @SerializedName("orderstauscount")
    OrderStateInfo orderState;

    public ArrayList<OrderInfo> getOrderInfos() {
        return orderInfos;
    }

    public OrderStateInfo getOrderState() {
        return orderState;
    }

    public void setOrderInfos(ArrayList<OrderInfo> orderInfos) {
        this.orderInfos = orderInfos;
    }

    public void setOrderState(OrderStateInfo orderState) {
        this.orderState = orderState;
    }

    @Override
    public String toString() {
        return "OrderResult{" +
                "orderInfos=" + orderInfos +
                ", orderState=" + orderState +
                '}';
    }
}
