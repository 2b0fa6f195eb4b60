/*
 * Holds the refund record of a group-purchase order, mapped by Gson from the annotated JSON keys
 * and carried between components as a Parcelable whose read and write sequences must match field
 * for field.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RefundInfo implements Parcelable {

    @SerializedName("ReFundInfoGUID")
    private String refundInfoGuid;
    @SerializedName("GroupPurchaseOrderGUID")
    private String groupPurchaseOrderGuid;
    @SerializedName("Amount")
    private double amount;// 退款金额
    @SerializedName("CreateTime")
    private String createTime;// 创建时间
    @SerializedName("CompletedTime")
    private String completedTime;// 完成时间
    /**
     * The key is spelled "Staus" and the value is kept as a double, and both the Parcel read and
     * write treat it as a double too.
     */
    @SerializedName("Staus")
    private double status;
    @SerializedName("Remarks")
    private String remarks;

    public RefundInfo() {
    }

    protected RefundInfo(Parcel in) {
        refundInfoGuid = in.readString();
        groupPurchaseOrderGuid = in.readString();
        amount = in.readDouble();
        createTime = in.readString();
        completedTime = in.readString();
        status = in.readDouble();
        remarks = in.readString();
    }

    /**
     * Gives the record's creation time as the refund application time; the string is returned as
     * received, without parsing.
     */
    public String getApplyTime() {
        return createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.refundInfoGuid);
        dest.writeString(this.groupPurchaseOrderGuid);
        dest.writeDouble(this.amount);
        dest.writeString(this.createTime);
        dest.writeString(this.completedTime);
        // Kept between completedTime and remarks to mirror the read order in the Parcel
        // constructor.
        dest.writeDouble(this.status);
        dest.writeString(this.remarks);
    }

    public static final Creator<RefundInfo> CREATOR = new Creator<RefundInfo>() {

        @Override
        public RefundInfo createFromParcel(Parcel source) {
            return new RefundInfo(source);
        }

        @Override
        public RefundInfo[] newArray(int size) {
            return new RefundInfo[size];
        }
    };
}
