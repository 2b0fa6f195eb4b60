/*
 * Holds one group-purchase order, parsed by Gson and sent between Android components as a
 * Parcelable. It has the order code, the buyer, the order and payment times, the real and discount
 * amounts, pay type, source and contact details. status is the only field with a setter among the
 * parcelable classes here, so code holding an order can change its state in place after parsing.
 * That change is carried along the next time the object is parcelled. Fifteen values move in one
 * fixed order through writeToParcel and the Parcel constructor.
 */
package com.welnenex.ks.ui.fragment.nearby2.groupdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 拼团的订单信息
 */
public class GroupOrderInfo implements Parcelable {
    @SerializedName("GroupPurchaseOrderGUID")
    private String purchaseOrderGuid;
    @SerializedName("OrderCode")
    private String orderCode;
    @SerializedName("UserGUID")
    private String userGuid;
    /**
     * Gson matches keys case-sensitively, so this key must arrive in exactly this lower-case form,
     * while its neighbours start with a capital.
     */
    @SerializedName("userName")
    private String userName;
    /**
     * The JSON key is used exactly as spelled here, and the Java field name can change without
     * affecting parsing.
     */
    @SerializedName("Staus")
    private int    status;
    @SerializedName("OrderDatetime")
    private String orderDatetime;
    @SerializedName("PayDatetime")
    private String payDatetime;
    /**
     * Amounts are doubles, so a value such as 19.9 may not be an exact binary fraction.
     * writeDouble keeps the same bits, so parcelling adds no further rounding.
     */
    @SerializedName("RealAmount")
    private double realAmount;
    @SerializedName("DiscountAmount")
    private double discountAmount;
    @SerializedName("PayType")
    private int    payType;
    @SerializedName("PayAccount")
    private String payAccount;
    @SerializedName("OrderSoures")
    private int orderSources;
    @SerializedName("ContactsName")
    private String contactsName;
    @SerializedName("ContactsMobileNum")
    private String contactsMobileNum;
    @SerializedName("Remarks")
    private String remarks;

    public GroupOrderInfo() {
    }

    /**
     * Mirror of writeToParcel: four strings, the status int, two date strings, two doubles, the
     * payType int, payAccount, the orderSources int, then three strings. Keep both methods in
     * step.
     */
    protected GroupOrderInfo(Parcel in) {
        purchaseOrderGuid = in.readString();
        orderCode = in.readString();
        userGuid = in.readString();
        userName = in.readString();
        status = in.readInt();
        orderDatetime = in.readString();
        payDatetime = in.readString();
        realAmount = in.readDouble();
        discountAmount = in.readDouble();
        payType = in.readInt();
        payAccount = in.readString();
        orderSources = in.readInt();
        contactsName = in.readString();
        contactsMobileNum = in.readString();
        remarks = in.readString();
    }

    public String getPurchaseOrderGuid() {
        return purchaseOrderGuid;
    }

    /**
     * Changes only this in-memory instance, and a copy already rebuilt from an earlier parcel
     * keeps its old status.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderDatetime() {
        return orderDatetime;
    }

    /**
     * Zero because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public String getContactsMobileNum() {
        return contactsMobileNum;
    }

    @Override
    public String toString() {
        return "GroupOrderInfo{" +
                "groupPurchaseOrderGUID='" + purchaseOrderGuid + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", userGUID='" + userGuid + '\'' +
                ", UserName='" + userName + '\'' +
                ", staus=" + status +
                ", orderDatetime='" + orderDatetime + '\'' +
                ", payDatetime='" + payDatetime + '\'' +
                ", realAmount=" + realAmount +
                ", discountAmount=" + discountAmount +
                ", payType=" + payType +
                ", payAccount='" + payAccount + '\'' +
                ", orderSoures=" + orderSources +
                ", contactsName='" + contactsName + '\'' +
                ", contactsMobileNum='" + contactsMobileNum + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(purchaseOrderGuid);
        dest.writeString(orderCode);
        dest.writeString(userGuid);
        dest.writeString(userName);
        dest.writeInt(status);
        dest.writeString(orderDatetime);
        dest.writeString(payDatetime);
        dest.writeDouble(realAmount);
        dest.writeDouble(discountAmount);
        dest.writeInt(payType);
        dest.writeString(payAccount);
        dest.writeInt(orderSources);
        dest.writeString(contactsName);
        dest.writeString(contactsMobileNum);
        dest.writeString(remarks);
    }

    /**
     * Android looks up this public static final CREATOR field by reflection to rebuild orders from
     * a Parcel.
     */
    public static final Creator<GroupOrderInfo> CREATOR = new Creator<GroupOrderInfo>() {
        @Override
        public GroupOrderInfo createFromParcel(Parcel in) {
            return new GroupOrderInfo(in);
        }

        @Override
        public GroupOrderInfo[] newArray(int size) {
            return new GroupOrderInfo[size];
        }
    };
}
