/*
 * Describes one merchant as Gson maps it from the server's JSON keys, and moves it between
 * components as a Parcel. writeToParcel and the Parcel constructor handle the twenty fields in the
 * same sequence of strings, doubles, a float and an int, and that shared sequence is what keeps
 * the round trip intact. Two helpers prepare display values. transformationBanners gathers up to
 * six banner links into a list, and transformationDistance turns a numeric distance, treated as
 * metres, into a label with an m or km unit.
 */
package com.welnenex.ks.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 商家信息实体
 */
public class MerchantInfo implements Parcelable {

    /**
     * 商家编号
     */
    @SerializedName("MerchantInfoGUID")
    public String id;

    /**
     * 商家名称
     */
    @SerializedName("MerchantShortName")
    public String shopName;

    /**
     * 商家地址
     */
    @SerializedName("MerchantAddress")
    public String address;

    /**
     * 商家距离
     */
    @SerializedName("Distance")
    public String distance;

    /**
     * 商家链接
     */
    @SerializedName("WebLink")
    public String webLink;

    /**
     * 联系人
     */
    @SerializedName("ContactsName")
    public String contactsName;

    /**
     * 联系电话
     */
    @SerializedName("ContactsTel")
    public String contactTel;

    /**
     * 经度
     */
    @SerializedName("Longitude")
    public double longitude;

    /**
     * 纬度
     */
    @SerializedName("Latitude")
    public double latitude;

    /**
     * 缩略图
     */
    @SerializedName("MainPic")
    public String thumbnailLink;

    /**
     * 1 Pic
     */
    @SerializedName("BannersPic1")
    public String bannersPic1;

    /**
     * 2 Pic
     */
    @SerializedName("BannersPic2")
    public String bannersPic2;

    /**
     * 3 Pic
     */
    @SerializedName("BannersPic3")
    public String bannersPic3;

    /**
     * 4 Pic
     */
    @SerializedName("BannersPic4")
    public String bannersPic4;

    /**
     * 5 Pic
     */
    @SerializedName("BannersPic5")
    public String bannersPic5;

    /**
     * 6 Pic
     */
    @SerializedName("BannersPic6")
    public String bannersPic6;

    /**
     * 行业
     */
    @SerializedName("Industry")
    public String industry;

    /**
     * 商家评分
     */
    @SerializedName("Score")
    public float score;

    /**
     * 商家类型
     */
    @SerializedName("MerchantType")
    public int merchantType;

    /**
     * 分类
     */
    @SerializedName("VivisionName")
    public String vivisionName;

    /**
     * Each read must match the type and position of the matching write in writeToParcel. Reading a
     * double where a string was written misaligns every later field.
     */
    protected MerchantInfo(Parcel in) {
        id = in.readString();
        shopName = in.readString();
        address = in.readString();
        distance = in.readString();
        webLink = in.readString();
        contactsName = in.readString();
        contactTel = in.readString();
        // Coordinates and score are primitives. A merchant whose JSON omits them therefore holds 0
        // for them and is parceled as 0, not as a missing value.
        longitude = in.readDouble();
        latitude = in.readDouble();
        thumbnailLink = in.readString();
        bannersPic1 = in.readString();
        bannersPic2 = in.readString();
        bannersPic3 = in.readString();
        bannersPic4 = in.readString();
        bannersPic5 = in.readString();
        bannersPic6 = in.readString();
        industry = in.readString();
        score = in.readFloat();
        merchantType = in.readInt();
        vivisionName = in.readString();
    }

    /**
     * Gson builds instances through this no-argument constructor and then sets the annotated
     * fields.
     */
    public MerchantInfo() {

    }

    public static final Creator<MerchantInfo> CREATOR = new Creator<MerchantInfo>() {
        @Override
        public MerchantInfo createFromParcel(Parcel in) {
            return new MerchantInfo(in);
        }

        @Override
        public MerchantInfo[] newArray(int size) {
            return new MerchantInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ShopInfo{" +
                "id='" + id + '\'' +
                ", shopName='" + shopName + '\'' +
                ", address='" + address + '\'' +
                ", distance='" + distance + '\'' +
                ", contactsName='" + contactsName + '\'' +
                ", contactTel='" + contactTel + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", thumbnailLink='" + thumbnailLink + '\'' +
                ", bannersPic1='" + bannersPic1 + '\'' +
                ", bannersPic2='" + bannersPic2 + '\'' +
                ", bannersPic3='" + bannersPic3 + '\'' +
                ", bannersPic4='" + bannersPic4 + '\'' +
                ", bannersPic5='" + bannersPic5 + '\'' +
                ", bannersPic6='" + bannersPic6 + '\'' +
                ", industry='" + industry + '\'' +
                ", score='" + score + '\'' +
                ", merchantType='" + merchantType + '\'' +
                ", vivisionName='" + vivisionName + '\'' +
                '}';
    }

    /**
     * 收集非空的轮播图链接
     */
    public List<String> transformationBanners(MerchantInfo merchantInfo) {
        // Reads from the merchant passed in, not from this instance. Links are added in slot order
        // 1 to 6, and a slot is skipped when TextUtils.isEmpty sees null or a zero-length string.
        // Example: pic1 set, pic2 null, pic3 empty and pic4 set give the two-item list [pic1,
        // pic4]. If all six are blank the result is an empty list, never null.
        List<String> imageLinkList = new ArrayList<>();
        if (!TextUtils.isEmpty(merchantInfo.bannersPic1))
            imageLinkList.add(merchantInfo.bannersPic1);

        if (!TextUtils.isEmpty(merchantInfo.bannersPic2))
            imageLinkList.add(merchantInfo.bannersPic2);

        if (!TextUtils.isEmpty(merchantInfo.bannersPic3))
            imageLinkList.add(merchantInfo.bannersPic3);

        if (!TextUtils.isEmpty(merchantInfo.bannersPic4))
            imageLinkList.add(merchantInfo.bannersPic4);

        if (!TextUtils.isEmpty(merchantInfo.bannersPic5))
            imageLinkList.add(merchantInfo.bannersPic5);

        if (!TextUtils.isEmpty(merchantInfo.bannersPic6))
            imageLinkList.add(merchantInfo.bannersPic6);
        return imageLinkList;
    }

    /**
     * 转换距离
     */
    public String transformationDistance(String distance) {
        // Double.valueOf throws NumberFormatException for text that is not a number and
        // NullPointerException for null, so the distance must be parsable.
        double d = Double.valueOf(distance);
        // Values up to and including 1000 return the original text plus m, keeping its formatting:
        // 1000 gives 1000m and 850.0 gives 850.0m.
        if (d > 1000) {
            double number = d / 1000;
            // Building the BigDecimal from Double.toString keeps the decimal digits as printed, so
            // half-up rounding to two places works on 1.2345 rather than on its binary
            // approximation. Example: 1234.5 becomes 1.2345, rounds to 1.23 and returns 1.23km.
            // 2000 gives 2.0 and returns 2.0km.
            BigDecimal b = new BigDecimal(Double.toString(number));
            double f2 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return f2 + "km";
        }
        return distance + "m";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads, so a new field must be
        // added at the same position in both.
        dest.writeString(id);
        dest.writeString(shopName);
        dest.writeString(address);
        dest.writeString(distance);
        dest.writeString(webLink);
        dest.writeString(contactsName);
        dest.writeString(contactTel);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeString(thumbnailLink);
        dest.writeString(bannersPic1);
        dest.writeString(bannersPic2);
        dest.writeString(bannersPic3);
        dest.writeString(bannersPic4);
        dest.writeString(bannersPic5);
        dest.writeString(bannersPic6);
        dest.writeString(industry);
        dest.writeFloat(score);
        dest.writeInt(merchantType);
        dest.writeString(vivisionName);
    }
}
