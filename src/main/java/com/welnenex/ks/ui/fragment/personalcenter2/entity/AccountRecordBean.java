/*
 * Holds one account record that Gson fills from JSON by each field's serialized name. Only amount,
 * payment type, trade time and payment message have getters, and toString prints all eight fields
 * for logging.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.entity;

import com.google.gson.annotations.SerializedName;

public class AccountRecordBean {
    @SerializedName("CustomerKallerBeanAccountRecordGUID")
    private String accountRecordGuid;
    @SerializedName("CustomerGUID")
    private String customerGuid;
    @SerializedName("SourceGUID")
    private String sourceGuid;
    /**
     * Stored as a plain int, with no unit attached anywhere in this class.
     */
    @SerializedName("Amount")
    private int amount;
    @SerializedName("PaymentsType")
    private String paymentsType;
    @SerializedName("TradeTime")
    private String tradeTime;
    @SerializedName("PaymentsMessage")
    private String paymentsMessage;
    @SerializedName("Remarks")
    private String remarks;

    public int getAmount() {
        return amount;
    }

    public String getPaymentsType() {
        return paymentsType;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getPaymentsMessage() {
        return paymentsMessage;
    }

    /**
     * The printed label is KallerBeanInfo, not the class name, so searches through logs must look
     * for that text.
     */
    @Override
    public String toString() {
        return "KallerBeanInfo{" +
                "customerKallerBeanAccountRecordGUID='" + accountRecordGuid + '\'' +
                ", customerGUID='" + customerGuid + '\'' +
                ", sourceGUID='" + sourceGuid + '\'' +
                ", amount=" + amount +
                ", paymentsType='" + paymentsType + '\'' +
                ", tradeTime='" + tradeTime + '\'' +
                ", paymentsMessage='" + paymentsMessage + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
