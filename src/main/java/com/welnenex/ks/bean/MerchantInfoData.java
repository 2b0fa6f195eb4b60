/*
 * Wraps a merchant together with its coupon and product counts as one server response, using
 * lower-case JSON keys, and can be passed between components as a Parcel. The nested MerchantInfo
 * is written with writeParcelable and read back with readParcelable, so it travels whole alongside
 * the four number fields. The fields are private and are reached only through the getters and
 * setters.
 */
package com.welnenex.ks.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 商家信息数据
 */
public class MerchantInfoData implements Parcelable {


    /**
     * 商家信息
     */
    @SerializedName("merchatinfo")
    private MerchantInfo merchantInfo;

    /**
     * 有效优惠券数量
     */
    @SerializedName("couponcount")
    private int couponcount;

    /**
     * 优惠券总金额
     */
    @SerializedName("couponatotalmount")
    private double couponatotalmount;

    /**
     * 团购商品数量
     */
    @SerializedName("projectcount")
    private int projectcount;

    /**
     * 商品数量
     */
    @SerializedName("commoditycount")
    private int commoditycount;

    /**
     * Used by Gson, which then fills the fields from the annotated keys. Missing numbers stay 0
     * and a missing merchatinfo stays null.
     */
    public MerchantInfoData() {

    }

    public MerchantInfoData(MerchantInfo merchantInfo, int couponcount, double couponatotalmount, int projectcount, int commoditycount) {
        this.merchantInfo = merchantInfo;
        this.couponcount = couponcount;
        this.couponatotalmount = couponatotalmount;
        this.projectcount = projectcount;
        this.commoditycount = commoditycount;
    }

    protected MerchantInfoData(Parcel in) {
        // readParcelable needs MerchantInfo's class loader to resolve the class name that
        // writeParcelable stored. A null merchant written earlier comes back as null.
        merchantInfo = in.readParcelable(MerchantInfo.class.getClassLoader());
        couponcount = in.readInt();
        couponatotalmount = in.readDouble();
        projectcount = in.readInt();
        commoditycount = in.readInt();
    }

    public static final Creator<MerchantInfoData> CREATOR = new Creator<MerchantInfoData>() {
        @Override
        public MerchantInfoData createFromParcel(Parcel in) {
            return new MerchantInfoData(in);
        }

        @Override
        public MerchantInfoData[] newArray(int size) {
            return new MerchantInfoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCommoditycount() {
        return commoditycount;
    }

    public double getCouponatotalmount() {
        return couponatotalmount;
    }

    public int getCouponcount() {
        return couponcount;
    }

    public MerchantInfo getMerchantInfo() {
        return merchantInfo;
    }

    public int getProjectcount() {
        return projectcount;
    }

    public void setCommoditycount(int commoditycount) {
        this.commoditycount = commoditycount;
    }

    public void setCouponatotalmount(double couponatotalmount) {
        this.couponatotalmount = couponatotalmount;
    }

    public void setCouponcount(int couponcount) {
        this.couponcount = couponcount;
    }

    public void setMerchantInfo(MerchantInfo merchantinfo) {
        this.merchantInfo = merchantinfo;
    }

    public void setProjectcount(int projectcount) {
        this.projectcount = projectcount;
    }

    @Override
    public String toString() {
        return "MerchantInfoData{" +
                "merchantInfo=" + merchantInfo +
                ", couponcount=" + couponcount +
                ", couponatotalmount=" + couponatotalmount +
                ", projectcount=" + projectcount +
                ", commoditycount=" + commoditycount +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is merchant, coupon count, coupon total, project count and commodity count,
        // which is the order the Parcel constructor reads.
        dest.writeParcelable(merchantInfo, flags);
        dest.writeInt(couponcount);
        dest.writeDouble(couponatotalmount);
        dest.writeInt(projectcount);
        dest.writeInt(commoditycount);
    }
}
