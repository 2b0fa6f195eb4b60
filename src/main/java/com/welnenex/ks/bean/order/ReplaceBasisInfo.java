/*
 * Holds the twenty fields of one request record, filled from JSON by Gson through the
 * SerializedName keys and moved between Android components as a Parcelable. The JSON keys are
 * matched exactly as written, including the lowercase payer and the Staus spellings. The Parcel
 * constructor and writeToParcel must handle the fields in the same order and with the same types,
 * because a Parcel is read by position. CREATOR rebuilds instances from that stream.
 */
package com.welnenex.ks.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 代下单申请信息
 */
public class ReplaceBasisInfo implements Parcelable {

    /**
     * 主键GUID
     **/
    @SerializedName("ReplacePayInfoGUID")
    private String replacePayInfoGUID;
    /**
     * 申请人guid
     **/
    @SerializedName("LaunchUserGUID")
    private String launchUserGUID;
    /**
     * 代下单操作人guid
     **/
    @SerializedName("PayUserGUID")
    private String payUserGUID;
    /**
     * 订单guid
     **/
    @SerializedName("OrderGUID")
    private String orderGUID;
    /**
     * 发起时间
     **/
    @SerializedName("LaunchTime")
    private String launchTime;
    /**
     * 代付时间
     **/
    @SerializedName("PayTime")
    private String payTime;
    /**
     * 金额
     **/
    @SerializedName("Amount")
    private double amount;
    /**
     * 代付状态
     **/
    @SerializedName("PayStaus")
    private int payStaus;
    /**
     * 阅读状态
     **/
    @SerializedName("ReadStaus")
    private int readStaus;
    /**
     * 备注
     **/
    @SerializedName("Remarks")
    private String remarks;
    /**
     * 代下单发起人姓名
     **/
    @SerializedName("LaunchUserName")
    private String launchUserName;
    /**
     * 代下单发起人电话
     **/
    @SerializedName("LaunchMobileNum")
    private String launchMobileNum;
    /**
     * 代下单操作人姓名
     **/
    @SerializedName("PayUserName")
    private String payUserName;
    /**
     * 代下单操作人电话
     **/
    @SerializedName("PayMobileNum")
    private String payMobileNum;
    /**
     * 付款方
     **/
    @SerializedName("payer")
    private String payer;
    /**
     * 状态
     **/
    @SerializedName("Staus")
    private int staus;
    /**
     * 代下单发起人真实姓名
     **/
    @SerializedName("LaunchUserRealName")
    private String launchUserRealName;
    /**
     * 代下单操作人真实姓名
     **/
    @SerializedName("PayUserRealName")
    private String payUserRealName;
    /**
     * 消息类型
     **/
    @SerializedName("MessageType")
    private int messageType;
    /**
     * 消息提醒发送状态
     **/
    @SerializedName("SendStaus")
    private int sendStaus;

    /**
     * Gson uses this no-argument constructor when decoding; any field whose key is absent keeps
     * its default, null for strings and 0 for numbers.
     */
    public ReplaceBasisInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: six strings, a double, two ints, six
     * strings, an int, two strings, two ints. Adding, removing or reordering a field on one side
     * only shifts every later read, so each following field gets the wrong value.
     */
    protected ReplaceBasisInfo(Parcel in) {
        // readString returns null where writeString wrote null, so null strings from JSON survive
        // the round trip.
        this.replacePayInfoGUID = in.readString();
        this.launchUserGUID = in.readString();
        this.payUserGUID = in.readString();
        this.orderGUID = in.readString();
        this.launchTime = in.readString();
        this.payTime = in.readString();
        // The double sits between the sixth and seventh strings; reading it with any other type
        // here would misalign everything after it.
        this.amount = in.readDouble();
        this.payStaus = in.readInt();
        // payStaus and readStaus are two ints back to back, so swapping them on one side only
        // would silently exchange their values.
        this.readStaus = in.readInt();
        this.remarks = in.readString();
        this.launchUserName = in.readString();
        this.launchMobileNum = in.readString();
        this.payUserName = in.readString();
        this.payMobileNum = in.readString();
        this.payer = in.readString();
        this.staus = in.readInt();
        this.launchUserRealName = in.readString();
        this.payUserRealName = in.readString();
        // messageType and sendStaus are the last two values in the stream, so a field appended at
        // the end goes after sendStaus in both methods.
        this.messageType = in.readInt();
        this.sendStaus = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and keep that name.
     */
    public static final Creator<ReplaceBasisInfo> CREATOR = new Creator<ReplaceBasisInfo>() {
        @Override
        public ReplaceBasisInfo createFromParcel(Parcel in) {
            return new ReplaceBasisInfo(in);
        }

        @Override
        public ReplaceBasisInfo[] newArray(int size) {
            // Only allocates the array; each slot starts as null.
            return new ReplaceBasisInfo[size];
        }
    };

    /**
     * The getters and setters that follow only read or assign one field each, with no checks, so a
     * setter accepts null strings and any int or double.
     */
    public double getAmount() {
        return amount;
    }

    public String getLaunchMobileNum() {
        return launchMobileNum;
    }

    public String getLaunchTime() {
        return launchTime;
    }

    public String getLaunchUserGUID() {
        return launchUserGUID;
    }

    public String getLaunchUserName() {
        return launchUserName;
    }

    public String getLaunchUserRealName() {
        return launchUserRealName;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getOrderGUID() {
        return orderGUID;
    }

    public String getPayMobileNum() {
        return payMobileNum;
    }

    public int getPayStaus() {
        return payStaus;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayUserGUID() {
        return payUserGUID;
    }

    public String getPayUserName() {
        return payUserName;
    }

    public String getPayUserRealName() {
        return payUserRealName;
    }

    public String getPayer() {
        return payer;
    }

    public int getReadStaus() {
        return readStaus;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getReplacePayInfoGUID() {
        return replacePayInfoGUID;
    }

    public int getSendStaus() {
        return sendStaus;
    }

    public int getStaus() {
        return staus;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setLaunchMobileNum(String launchMobileNum) {
        this.launchMobileNum = launchMobileNum;
    }

    public void setLaunchTime(String launchTime) {
        this.launchTime = launchTime;
    }

    public void setLaunchUserGUID(String launchUserGUID) {
        this.launchUserGUID = launchUserGUID;
    }

    public void setLaunchUserName(String launchUserName) {
        this.launchUserName = launchUserName;
    }

    public void setLaunchUserRealName(String launchUserRealName) {
        this.launchUserRealName = launchUserRealName;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setOrderGUID(String orderGUID) {
        this.orderGUID = orderGUID;
    }

    public void setPayMobileNum(String payMobileNum) {
        this.payMobileNum = payMobileNum;
    }

    public void setPayStaus(int payStaus) {
        this.payStaus = payStaus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayUserGUID(String payUserGUID) {
        this.payUserGUID = payUserGUID;
    }

    public void setPayUserName(String payUserName) {
        this.payUserName = payUserName;
    }

    public void setPayUserRealName(String payUserRealName) {
        this.payUserRealName = payUserRealName;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public void setReadStaus(int readStaus) {
        this.readStaus = readStaus;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setReplacePayInfoGUID(String replacePayInfoGUID) {
        this.replacePayInfoGUID = replacePayInfoGUID;
    }

    public void setSendStaus(int sendStaus) {
        this.sendStaus = sendStaus;
    }

    public void setStaus(int staus) {
        this.staus = staus;
    }


    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 把类实例中的数据写到序列化的数据结构中
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads; a field added to the class must go at
        // the same position in both methods.
        dest.writeString(this.replacePayInfoGUID);
        dest.writeString(this.launchUserGUID);
        dest.writeString(this.payUserGUID);
        dest.writeString(this.orderGUID);
        dest.writeString(this.launchTime);
        dest.writeString(this.payTime);

        // amount goes out as an 8-byte double, so the reader must call readDouble at this same
        // point.
        dest.writeDouble(this.amount);
        dest.writeInt(this.payStaus);
        dest.writeInt(this.readStaus);
        dest.writeString(this.remarks);
        dest.writeString(this.launchUserName);
        dest.writeString(this.launchMobileNum);
        dest.writeString(this.payUserName);
        dest.writeString(this.payMobileNum);
        dest.writeString(this.payer);
        // staus is written alone between payer and launchUserRealName, matching the read order.
        dest.writeInt(this.staus);
        dest.writeString(this.launchUserRealName);
        dest.writeString(this.payUserRealName);
        dest.writeInt(this.messageType);
        dest.writeInt(this.sendStaus);
    }

    /**
     * Prints every field, with strings wrapped in single quotes; a null string prints as null
     * inside the quotes, for example remarks='null'.
     */
    @Override
    public String toString() {
        return "ReplaceBasisInfo{" +
                "replacePayInfoGUID='" + replacePayInfoGUID + '\'' +
                ", launchUserGUID='" + launchUserGUID + '\'' +
                ", payUserGUID='" + payUserGUID + '\'' +
                ", orderGUID='" + orderGUID + '\'' +
                ", launchTime='" + launchTime + '\'' +
                ", payTime='" + payTime + '\'' +
                ", amount=" + amount +
                ", payStaus=" + payStaus +
                ", readStaus=" + readStaus +
                ", remarks='" + remarks + '\'' +
                ", launchUserName='" + launchUserName + '\'' +
                ", launchMobileNum='" + launchMobileNum + '\'' +
                ", payUserName='" + payUserName + '\'' +
                ", payMobileNum='" + payMobileNum + '\'' +
                ", payer='" + payer + '\'' +
                ", staus=" + staus +
                ", launchUserRealName='" + launchUserRealName + '\'' +
                ", payUserRealName='" + payUserRealName + '\'' +
                ", messageType=" + messageType +
                ", sendStaus=" + sendStaus +
                '}';
    }
}
