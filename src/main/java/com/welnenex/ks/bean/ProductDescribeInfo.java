/*
 * Holds one product description image, made of an id and a link, filled by Gson and passed between
 * components as a Parcel of two strings.
 */
package com.welnenex.ks.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 商品描述信息
 */
public class ProductDescribeInfo implements Parcelable {

    /**
     * 编号
     */
    @SerializedName("ImgeGUID")
    public String imgeGUID;

    /**
     * 图片地址
     */
    @SerializedName("ImgeURL")
    public String picLink;

    /**
     * Reads the id first and then the link, matching writeToParcel. This is the only constructor
     * declared, so there is no no-argument constructor for Gson to call.
     */
    protected ProductDescribeInfo(Parcel in) {
        imgeGUID = in.readString();
        picLink = in.readString();
    }

    public static final Creator<ProductDescribeInfo> CREATOR = new Creator<ProductDescribeInfo>() {
        @Override
        public ProductDescribeInfo createFromParcel(Parcel in) {
            return new ProductDescribeInfo(in);
        }

        @Override
        public ProductDescribeInfo[] newArray(int size) {
            return new ProductDescribeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgeGUID);
        dest.writeString(picLink);
    }
}
