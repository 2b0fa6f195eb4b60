/*
 * Holds one commission record that Gson fills from the JSON keys named in the annotations, and
 * lets it pass between Android components as a Parcel. writeToParcel and the Parcel constructor
 * handle the same fifteen fields in the same order, so the two must change together. CREATOR is
 * the entry point Android uses to rebuild the object from a Parcel. The getters and setters only
 * read and write fields, with no checks or conversions.
 */
package com.welnenex.ks.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Explain : 佣金信息
 */

public class CommissionInfo implements Parcelable {

    /**
     * Only this field starts with an upper-case letter, so its setter assigns it without this.,
     * since the parameter name differs in case.
     */
    @SerializedName("CustomerCommissionGUID")
    private String CustomerCommissionGUID;
    /**
     * The three amounts are plain doubles taken as parsed; nothing here checks that the tax and
     * no-tax parts add up to the total.
     */
    @SerializedName("CommissionAmount")
    private double commissionAmount;
    @SerializedName("CommissionTaxAmount")
    private double commissionTaxAmount;
    @SerializedName("CommissionNoTaxAmount")
    private double commissionNoTaxAmount;
    /**
     * Raw int from the JSON key spelled Staus; this class gives its values no meaning.
     */
    @SerializedName("Staus")
    private int staus;
    /**
     * All times here are kept as the strings the JSON holds, with no parsing, so their format is
     * whatever arrives.
     */
    @SerializedName("CreateTime")
    private String createTime;
    @SerializedName("CommissionMessage")
    private String commissionMessage;
    @SerializedName("Remarks")
    private String remarks;
    @SerializedName("UserGUID")
    private String userGUID;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("UserRealName")
    private String userRealName;
    @SerializedName("OrderCode")
    private String orderCode;
    @SerializedName("OrderDatetime")
    private String orderDatetime;
    @SerializedName("AuditingTime")
    private String auditingTime;
    @SerializedName("SouresUserName")
    private String souresUserName;


    public String getAuditingTime() {
        return auditingTime;
    }

    public double getCommissionAmount() {
        return commissionAmount;
    }

    public String getCommissionMessage() {
        return commissionMessage;
    }

    public double getCommissionNoTaxAmount() {
        return commissionNoTaxAmount;
    }

    public double getCommissionTaxAmount() {
        return commissionTaxAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerCommissionGUID() {
        return CustomerCommissionGUID;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderDatetime() {
        return orderDatetime;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSouresUserName() {
        return souresUserName;
    }

    public int getStaus() {
        return staus;
    }

    public String getUserGUID() {
        return userGUID;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setAuditingTime(String auditingTime) {
        this.auditingTime = auditingTime;
    }

    public void setCommissionAmount(double commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public void setCommissionMessage(String commissionMessage) {
        this.commissionMessage = commissionMessage;
    }

    public void setCommissionNoTaxAmount(double commissionNoTaxAmount) {
        this.commissionNoTaxAmount = commissionNoTaxAmount;
    }

    public void setCommissionTaxAmount(double commissionTaxAmount) {
        this.commissionTaxAmount = commissionTaxAmount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerCommissionGUID(String customerCommissionGUID) {
        CustomerCommissionGUID = customerCommissionGUID;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderDatetime(String orderDatetime) {
        this.orderDatetime = orderDatetime;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSouresUserName(String souresUserName) {
        this.souresUserName = souresUserName;
    }

    public void setStaus(int staus) {
        this.staus = staus;
    }

    public void setUserGUID(String userGUID) {
        this.userGUID = userGUID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    @Override
    public String toString() {
        // Prints every field for logging; string fields are wrapped in single quotes and a null
        // string prints as null.
        return "CommissionInfo{" +
                "CustomerCommissionGUID='" + CustomerCommissionGUID + '\'' +
                ", commissionAmount=" + commissionAmount +
                ", commissionTaxAmount=" + commissionTaxAmount +
                ", commissionNoTaxAmount=" + commissionNoTaxAmount +
                ", staus=" + staus +
                ", createTime='" + createTime + '\'' +
                ", commissionMessage='" + commissionMessage + '\'' +
                ", remarks='" + remarks + '\'' +
                ", userGUID='" + userGUID + '\'' +
                ", userName='" + userName + '\'' +
                ", userRealName='" + userRealName + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", orderDatetime='" + orderDatetime + '\'' +
                ", auditingTime='" + auditingTime + '\'' +
                ", souresUserName='" + souresUserName + '\'' +
                '}';
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<CommissionInfo> CREATOR = new Creator<CommissionInfo>() {
        @Override
        public CommissionInfo createFromParcel(Parcel in) {
            return new CommissionInfo(in);
        }

        @Override
        public CommissionInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel code fills
            // afterwards.
            return new CommissionInfo[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * adding or moving a field on only one side shifts every later read; for example, a double
     * would then be read where a string was written.
     */
    protected CommissionInfo(Parcel in) {
        CustomerCommissionGUID = in.readString();
        commissionAmount = in.readDouble();
        commissionTaxAmount = in.readDouble();
        commissionNoTaxAmount = in.readDouble();
        staus = in.readInt();
        createTime = in.readString();
        commissionMessage = in.readString();
        remarks = in.readString();
        userGUID = in.readString();
        userName = in.readString();
        userRealName = in.readString();
        orderCode = in.readString();
        orderDatetime = in.readString();
        auditingTime = in.readString();
        souresUserName = in.readString();
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel writes a null string as null and reads it back the same way, so unset text fields
        // survive the round trip.
        dest.writeString(CustomerCommissionGUID);
        dest.writeDouble(commissionAmount);
        dest.writeDouble(commissionTaxAmount);
        dest.writeDouble(commissionNoTaxAmount);
        dest.writeInt(staus);
        dest.writeString(createTime);
        dest.writeString(commissionMessage);
        dest.writeString(remarks);
        dest.writeString(userGUID);
        dest.writeString(userName);
        dest.writeString(userRealName);
        dest.writeString(orderCode);
        dest.writeString(orderDatetime);
        dest.writeString(auditingTime);
        dest.writeString(souresUserName);
    }
}
