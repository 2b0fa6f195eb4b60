/*
 * Holds the header of one order, with its identifiers, status, times, amounts, receiver and
 * logistics data. Gson fills it through the SerializedName keys, and it travels between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel handle the same fourteen
 * fields in the same order, and CREATOR rebuilds instances through that constructor. The
 * ORDER_STATE constants name values that staus is compared against, but nothing here checks that
 * staus holds one of them.
 */
package com.welnenex.ks.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderBasisInfo implements Parcelable {

    @SerializedName("OrderGUID")
    private String orderId;
    @SerializedName("OrderCode")
    private String orderCode;
    /**
     * Bound to the key Staus. If the key is missing, staus stays 0, which equals
     * ORDER_STATE_PENDING_PAYMENT.
     */
    @SerializedName("Staus")
    private int staus;
    /**
     * The numbering does not run in the order the names suggest: 2 is ORDER_STATE_INVALID, between
     * pending shipment (1) and pending receipt (3). A range test such as staus >
     * ORDER_STATE_PENDING_SHIPMENT would therefore also match invalid orders, so compare against
     * single constants.
     */
    public static final int  ORDER_STATE_PENDING_PAYMENT=0;
    public static final int ORDER_STATE_PENDING_SHIPMENT=1;
    public static final int ORDER_STATE_INVALID=2;
    public static final int ORDER_STATE_PENDING_RECEIVED_GOODS=3;
    public static final int ORDER_STATE_COMPLETE=4;
    @SerializedName("OrderDatetime")
    private String orderDatetime;
    @SerializedName("PayDatetime")
    private String payDatetime;
    @SerializedName("TotalAmount")
    private double totalAmount;
    @SerializedName("RealAmount")
    private double realAmount;
    @SerializedName("ReceiverName")
    private String receiverName;
    @SerializedName("ReceiveMobileNum")
    private String receiveMobileNum;
    @SerializedName("ReceiveAddress")
    private String receiveAddress;
    /**
     * These two keys start lowercase, unlike the others, and Gson matches names exactly, so only
     * logisticsType and logisticsCode fill these fields.
     */
    @SerializedName("logisticsType")
    private int logisticsType;
    @SerializedName("logisticsCode")
    private String logisticsCode;
    @SerializedName("KallerBeanAmount")
    private int kallerBeanAmount;
    @SerializedName("PostageAmount")
    private double postageAmount;

    public OrderBasisInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field tags, so
     * adding, removing or reordering a field on only one side shifts every later value.
     */
    protected OrderBasisInfo(Parcel in) {
        orderId = in.readString();
        orderCode = in.readString();
        staus = in.readInt();
        orderDatetime = in.readString();
        payDatetime = in.readString();
        totalAmount = in.readDouble();
        realAmount = in.readDouble();
        receiverName = in.readString();
        receiveMobileNum = in.readString();
        receiveAddress = in.readString();
        logisticsType = in.readInt();
        logisticsCode = in.readString();
        kallerBeanAmount = in.readInt();
        postageAmount = in.readDouble();
    }

    /**
     * Android looks up this static CREATOR by name when unparcelling; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<OrderBasisInfo> CREATOR = new Creator<OrderBasisInfo>() {
        @Override
        public OrderBasisInfo createFromParcel(Parcel in) {
            return new OrderBasisInfo(in);
        }

        @Override
        public OrderBasisInfo[] newArray(int size) {
            return new OrderBasisInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getKallerBeanAmount() {
        return kallerBeanAmount;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public int getLogisticsType() {
        return logisticsType;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderDatetime() {
        return orderDatetime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayDatetime() {
        return payDatetime;
    }

    public double getPostageAmount() {
        return postageAmount;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveMobileNum() {
        return receiveMobileNum;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public int getStaus() {
        return staus;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setKallerBeanAmount(int kallerBeanAmount) {
        this.kallerBeanAmount = kallerBeanAmount;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public void setLogisticsType(int logisticsType) {
        this.logisticsType = logisticsType;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderDatetime(String orderDatetime) {
        this.orderDatetime = orderDatetime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayDatetime(String payDatetime) {
        this.payDatetime = payDatetime;
    }

    public void setPostageAmount(double postageAmount) {
        this.postageAmount = postageAmount;
    }

    public void setRealAmount(double realAmount) {
        this.realAmount = realAmount;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveMobileNum(String receiveMobileNum) {
        this.receiveMobileNum = receiveMobileNum;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setStaus(int staus) {
        this.staus = staus;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Prints kallerBeanAmount and postageAmount inside quotes although they are numbers, and lists
     * the logistics fields last, out of declaration order.
     */
    @Override
    public String toString() {
        return "OrderBasisInfo{" +
                "orderId='" + orderId + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", staus=" + staus +
                ", orderDatetime='" + orderDatetime + '\'' +
                ", payDatetime='" + payDatetime + '\'' +
                ", totalAmount=" + totalAmount +
                ", realAmount=" + realAmount +
                ", receiverName='" + receiverName + '\'' +
                ", receiveMobileNum='" + receiveMobileNum + '\'' +
                ", receiveAddress='" + receiveAddress + '\'' +
                ", kallerBeanAmount='" + kallerBeanAmount + '\'' +
                ", postageAmount='" + postageAmount + '\'' +
                ", logisticsType=" + logisticsType +
                ", logisticsCode='" + logisticsCode + '\'' +
                '}';
    }

    /**
     * flags is not used because every field is a string or primitive. The write order here is the
     * contract with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(orderCode);
        dest.writeInt(staus);
        dest.writeString(orderDatetime);
        dest.writeString(payDatetime);
        dest.writeDouble(totalAmount);
        dest.writeDouble(realAmount);
        dest.writeString(receiverName);
        dest.writeString(receiveMobileNum);
        dest.writeString(receiveAddress);
        dest.writeInt(logisticsType);
        dest.writeString(logisticsCode);
        dest.writeInt(kallerBeanAmount);
        dest.writeDouble(postageAmount);
    }
}
