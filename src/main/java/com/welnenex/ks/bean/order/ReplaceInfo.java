/*
 * Bundles a ReplaceBasisInfo with its order products, commission and cash-apply data, decoded by
 * Gson from lowercase JSON keys, and carries the bundle through a Parcel. writeToParcel writes the
 * four members in a fixed order, and the Parcel constructor reads them back in that order. Each
 * nested member is handled by its own type's parcel code.
 */
package com.welnenex.ks.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welnenex.ks.bean.CashapplyInfo;
import com.welnenex.ks.bean.CommissionInfo;

import java.util.List;

/**
 * Declares no no-argument constructor; its only constructor is the protected one that reads a
 * Parcel.
 */
public class ReplaceInfo implements Parcelable {

    /**
     * 代下单申请信息
     */
    @SerializedName("replaceinfo")
    private ReplaceBasisInfo replaceBasisInfo;
    /**
     * 订单相关商品信息
     **/
    @SerializedName("orderproduct")
    private List<OrderProductInfo> orderproduct;
    /**
     * 佣金相关信息
     */
    @SerializedName("commission")
    private CommissionInfo commission;
    /**
     * 提现相关信息
     */
    @SerializedName("cashapply")
    private CashapplyInfo cashapply;

    protected ReplaceInfo(Parcel in) {
        // The class loader lets readParcelable locate each nested type's CREATOR; a null written
        // by writeParcelable reads back as null.
        this.replaceBasisInfo = in.readParcelable(ReplaceBasisInfo.class.getClassLoader());
        // Pairs with writeTypedList below; a null list reads back as null and an empty list as an
        // empty list.
        this.orderproduct = in.createTypedArrayList(OrderProductInfo.CREATOR);
        this.commission = in.readParcelable(CommissionInfo.class.getClassLoader());
        this.cashapply = in.readParcelable(CashapplyInfo.class.getClassLoader());
    }


    public static final Creator<ReplaceInfo> CREATOR = new Creator<ReplaceInfo>() {
        @Override
        public ReplaceInfo createFromParcel(Parcel in) {
            return new ReplaceInfo(in);
        }

        @Override
        public ReplaceInfo[] newArray(int size) {
            return new ReplaceInfo[size];
        }
    };

    public CashapplyInfo getCashapply() {
        return cashapply;
    }

    public CommissionInfo getCommission() {
        return commission;
    }

    public List<OrderProductInfo> getOrderproduct() {
        return orderproduct;
    }

    public ReplaceBasisInfo getReplaceBasisInfo() {
        return replaceBasisInfo;
    }

    public void setCashapply(CashapplyInfo cashapply) {
        this.cashapply = cashapply;
    }

    public void setCommission(CommissionInfo commission) {
        this.commission = commission;
    }

    public void setOrderproduct(List<OrderProductInfo> orderproduct) {
        this.orderproduct = orderproduct;
    }

    public void setReplaceBasisInfo(ReplaceBasisInfo replaceBasisInfo) {
        this.replaceBasisInfo = replaceBasisInfo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 把类实例中的数据写到序列化的数据结构中
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.replaceBasisInfo, flags);
        // The list is written between the basis info and the commission, matching the read order.
        dest.writeTypedList(this.orderproduct);
        dest.writeParcelable(this.commission, flags);
        dest.writeParcelable(this.cashapply, flags);
    }

    @Override
    public String toString() {
        // Nested members print through their own toString, so the basis info appears as its full
        // ReplaceBasisInfo{...} text.
        return "ReplaceInfo{" +
                "replaceBasisInfo=" + replaceBasisInfo +
                ", orderproduct=" + orderproduct +
                ", commission=" + commission +
                ", cashapply=" + cashapply +
                '}';
    }
}
