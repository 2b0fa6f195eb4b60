/*
 * Cash application record that Gson fills from JSON keys and that moves between Android components
 * as a Parcelable. Every field is private and reached only through its getter and setter. The
 * parcel constructor and writeToParcel move all seventeen fields in declaration order and must
 * stay in step, because a parcel carries values without names.
 */
package com.welnenex.ks.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CashapplyInfo implements Parcelable {
    /**
     * Each SerializedName gives the JSON key Gson reads; the Java names differ from the keys only
     * in the case of the first letter.
     */
    @SerializedName("CustomerCashApplyGUID")
    private String customerCashApplyGUID;
    @SerializedName("CustomerGUID")
    private String customerGUID;
    /**
     * Amounts and the proportion are doubles, so decimal values such as 0.1 are held as binary
     * approximations and sums may not match to the cent.
     */
    @SerializedName("ApplyAmount")
    private double applyAmount;
    @SerializedName("ServiceAmount")
    private double serviceAmount;
    @SerializedName("Proportion")
    private double proportion;
    /**
     * Times are kept as raw strings; nothing in this class parses or validates them.
     */
    @SerializedName("ApplyTime")
    private String applyTime;
    @SerializedName("ArriveTime")
    private String arriveTime;
    @SerializedName("BankCardGUID")
    private String bankCardGUID;
    @SerializedName("BankCardType")
    private int bankCardType;
    @SerializedName("BankCardID")
    private String bankCardID;
    @SerializedName("CashType")
    private int cashType;
    @SerializedName("UserGUID")
    private String userGUID;
    @SerializedName("UserName")
    private String userName;
    /**
     * Stored as an int, so Gson can read it only from a JSON number, not from true or false.
     */
    @SerializedName("IsComplete")
    private int isComplete;
    /**
     * The key is spelled AuditingStaus, matching the JSON.
     */
    @SerializedName("AuditingStaus")
    private int auditingStaus;
    @SerializedName("Remarks")
    private String remarks;
    @SerializedName("RealAmount")
    private double realAmount;


    /**
     * Plain accessors follow for every field; none of them validates or transforms its value, so
     * negative or NaN amounts pass through unchanged.
     */
    public String getCustomerCashApplyGUID() {
        return customerCashApplyGUID;
    }

    public void setCustomerCashApplyGUID(String customerCashApplyGUID) {
        this.customerCashApplyGUID = customerCashApplyGUID;
    }

    public String getCustomerGUID() {
        return customerGUID;
    }

    public void setCustomerGUID(String customerGUID) {
        this.customerGUID = customerGUID;
    }

    public double getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(double applyAmount) {
        this.applyAmount = applyAmount;
    }

    public double getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(double serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public double getProportion() {
        return proportion;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getBankCardGUID() {
        return bankCardGUID;
    }

    public void setBankCardGUID(String bankCardGUID) {
        this.bankCardGUID = bankCardGUID;
    }

    public int getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(int bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getBankCardID() {
        return bankCardID;
    }

    public void setBankCardID(String bankCardID) {
        this.bankCardID = bankCardID;
    }

    public int getCashType() {
        return cashType;
    }

    public void setCashType(int cashType) {
        this.cashType = cashType;
    }

    public String getUserGUID() {
        return userGUID;
    }

    public void setUserGUID(String userGUID) {
        this.userGUID = userGUID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public int getAuditingStaus() {
        return auditingStaus;
    }

    public void setAuditingStaus(int auditingStaus) {
        this.auditingStaus = auditingStaus;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(double realAmount) {
        this.realAmount = realAmount;
    }

    /**
     * Android uses this to rebuild objects from a parcel; newArray only allocates, leaving each
     * slot null.
     */
    public static final Creator<CashapplyInfo> CREATOR = new Creator<CashapplyInfo>() {
        @Override
        public CashapplyInfo createFromParcel(Parcel in) {
            return new CashapplyInfo(in);
        }

        @Override
        public CashapplyInfo[] newArray(int size) {
            return new CashapplyInfo[size];
        }
    };

    @Override
    public String toString() {
        // Prints all seventeen fields, including the card number and the user name.
        return "CashapplyInfo{" +
                "customerCashApplyGUID='" + customerCashApplyGUID + '\'' +
                ", customerGUID='" + customerGUID + '\'' +
                ", applyAmount=" + applyAmount +
                ", serviceAmount=" + serviceAmount +
                ", proportion=" + proportion +
                ", applyTime='" + applyTime + '\'' +
                ", arriveTime='" + arriveTime + '\'' +
                ", bankCardGUID='" + bankCardGUID + '\'' +
                ", bankCardType=" + bankCardType +
                ", bankCardID='" + bankCardID + '\'' +
                ", cashType=" + cashType +
                ", userGUID='" + userGUID + '\'' +
                ", userName='" + userName + '\'' +
                ", isComplete=" + isComplete +
                ", auditingStaus=" + auditingStaus +
                ", remarks='" + remarks + '\'' +
                ", realAmount=" + realAmount +
                '}';
    }

    /**
     * Reads must follow writeToParcel exactly in order and type: two strings, three doubles, then
     * strings and ints interleaved as declared, ending with a double. Moving a single read, such
     * as bankCardType before bankCardGUID, would shift every later value into the wrong field.
     */
    protected CashapplyInfo(Parcel in) {
        customerCashApplyGUID = in.readString();
        customerGUID = in.readString();
        applyAmount = in.readDouble();
        serviceAmount = in.readDouble();
        proportion = in.readDouble();
        applyTime = in.readString();
        arriveTime = in.readString();
        bankCardGUID = in.readString();
        bankCardType = in.readInt();
        bankCardID = in.readString();
        cashType = in.readInt();
        userGUID = in.readString();
        userName = in.readString();
        isComplete = in.readInt();
        auditingStaus = in.readInt();
        remarks = in.readString();
        realAmount = in.readDouble();
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout, so any added field needs a matching read at
        // the same position in the parcel constructor.
        dest.writeString(customerCashApplyGUID);
        dest.writeString(customerGUID);
        dest.writeDouble(applyAmount);
        dest.writeDouble(serviceAmount);
        dest.writeDouble(proportion);
        dest.writeString(applyTime);
        dest.writeString(arriveTime);
        dest.writeString(bankCardGUID);
        dest.writeInt(bankCardType);
        dest.writeString(bankCardID);
        dest.writeInt(cashType);
        dest.writeString(userGUID);
        dest.writeString(userName);
        dest.writeInt(isComplete);
        dest.writeInt(auditingStaus);
        dest.writeString(remarks);
        dest.writeDouble(realAmount);
    }
}
