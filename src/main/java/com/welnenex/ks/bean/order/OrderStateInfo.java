/*
 * Holds per-state order counts read by Gson: Count_Pending fills pendingPaymentCount, Count_Paid
 * fills pendingShipmentCount and Count_Unreceipt fills pendingReceivedGoodsCount. Each count stays
 * 0 when its key is absent.
 */
package com.welnenex.ks.bean.order;

import com.google.gson.annotations.SerializedName;

public class OrderStateInfo {
    @SerializedName("Count_Pending")
    public int pendingPaymentCount;
    @SerializedName("Count_Unreceipt")
    public int pendingReceivedGoodsCount;
    @SerializedName("Count_Paid")
    public int pendingShipmentCount;


    @Override
    public String toString() {
        return "OrderStateInfo{" +
                "pendingPaymentCount=" + pendingPaymentCount +
                ", pendingShipmentCount=" + pendingShipmentCount +
                ", pendingReceivedGoodsCount=" + pendingReceivedGoodsCount +
                '}';
    }
}
