/*
 * Groups a product's shared attributes, its banner images and its description images as Gson reads
 * them from one detail response. Parceling writes the CommonInfo with writeParcelable and the two
 * lists with writeTypedList. The Parcel constructor reads them back in that same order, using
 * CommonInfo's class loader and the BannerInfo and ProductDescribeInfo CREATOR objects.
 */
package com.welnenex.ks.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商品详情
 */
public class ProductInfo implements Parcelable {

    public ProductInfo() {

    }

    /**
     * The order must stay commonInfo, banners, imgDescribes to match writeToParcel. A null list
     * written there is read back as null.
     */
    protected ProductInfo(Parcel in) {
        commonInfo = in.readParcelable(CommonInfo.class.getClassLoader());
        banners = in.createTypedArrayList(BannerInfo.CREATOR);
        imgDescribes = in.createTypedArrayList(ProductDescribeInfo.CREATOR);
    }

    public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel in) {
            return new ProductInfo(in);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };

    /**
     * 商品通用属性
     */
    @SerializedName("CommodityInfo")
    private CommonInfo commonInfo;

    /**
     * 商品轮播图
     */
    @SerializedName("CommodityInfoBanners")
    private List<BannerInfo> banners;

    /**
     * 商品描述
     */
    @SerializedName("CommodityInfoDescribes")
    private List<ProductDescribeInfo> imgDescribes;


    /**
     * The getters return the stored lists themselves, so changes made through them alter this
     * object.
     */
    public List<BannerInfo> getBanners() {
        return banners;
    }

    public CommonInfo getCommonInfo() {
        return commonInfo;
    }

    public List<ProductDescribeInfo> getImgDescribes() {
        return imgDescribes;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }

    public void setCommonInfo(CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }

    public void setImgDescribes(List<ProductDescribeInfo> imgDescribes) {
        this.imgDescribes = imgDescribes;
    }

    @Override
    public String toString() {
        return "ProductInfo{" +
                "commonInfo=" + commonInfo +
                ", banners=" + banners +
                ", imgDescribes=" + imgDescribes +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(commonInfo, flags);
        dest.writeTypedList(banners);
        dest.writeTypedList(imgDescribes);
    }
}
