/*
 * Holds the home screen payload that Gson fills from five JSON arrays. Each array is a list of
 * CommonInfo: banners, recommendations, articles, activities and products. The same five lists can
 * pass between Android components as a Parcel. writeToParcel writes them in one fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.welnenex.ks.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页数据
 */
public class HomeInfo implements Parcelable {

    /**
     * 轮播图
     */
    @SerializedName("Banners")
    public List<CommonInfo> banners;
    /**
     * 精彩推荐
     */
    @SerializedName("Recommend")
    public List<CommonInfo> recommendList;
    /**
     * 有料见解
     */
    @SerializedName("Article")
    public List<CommonInfo> articleList;
    /**
     * 炫酷活动
     */
    @SerializedName("Activity")
    public List<CommonInfo> activityList;

    /**
     * 商品
     */
    @SerializedName("CommodityInfo")
    public List<CommonInfo> productList;

    /**
     * Reads must follow the write order in writeToParcel exactly. All five entries have the same
     * shape, so a swapped pair would not fail; it would put items in the wrong list without any
     * error.
     */
    protected HomeInfo(Parcel in) {
        banners = in.createTypedArrayList(CommonInfo.CREATOR);
        recommendList = in.createTypedArrayList(CommonInfo.CREATOR);
        articleList = in.createTypedArrayList(CommonInfo.CREATOR);
        activityList = in.createTypedArrayList(CommonInfo.CREATOR);
        productList = in.createTypedArrayList(CommonInfo.CREATOR);
    }

    public HomeInfo() {

    }

    public static final Creator<HomeInfo> CREATOR = new Creator<HomeInfo>() {
        @Override
        public HomeInfo createFromParcel(Parcel in) {
            return new HomeInfo(in);
        }

        @Override
        public HomeInfo[] newArray(int size) {
            return new HomeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "HomeInfo{" +
                "banners=" + banners +
                ", recommendList=" + recommendList +
                ", articleList=" + articleList +
                ", activityList=" + activityList +
                ", productList=" + productList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker and comes back as null rather than as an empty list,
        // so readers still have to null-check each list.
        dest.writeTypedList(banners);
        dest.writeTypedList(recommendList);
        dest.writeTypedList(articleList);
        dest.writeTypedList(activityList);
        dest.writeTypedList(productList);
    }
}
