/*
 * Bundles what one group-purchase detail page shows into a single Gson-parsed response that can
 * also be parcelled: banners, the project itself, its line items and the number of reviews. Nested
 * objects go through their own Parcelable code. Both the field order here and each nested class's
 * own order must therefore hold.
 */
package com.welnenex.ks.ui.fragment.nearby2.groupdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welnenex.ks.bean.BannerInfo;

import java.util.List;

/**
 * 拼团详情页面信息
 */
public class GroupPageInfo implements Parcelable {
    @SerializedName("bannersList")
    private List<BannerInfo>        banners;//banner
    @SerializedName("groupproject")
    private GroupPurchaseInfo       project;
    @SerializedName("groupDetalisList")
    private List<GroupDetailsInfo>  detailsList;//拼团详情列表
    @SerializedName("projectEvaluateCount")
    private int                     evaluateCount;//评论数量

    public GroupPageInfo() {
    }

    /**
     * Mirrors writeToParcel. The list writers record a length first, -1 for a null list, so
     * createTypedArrayList returns null for an absent list rather than an empty one.
     */
    protected GroupPageInfo(Parcel in) {
        banners = in.createTypedArrayList(BannerInfo.CREATOR);
        // writeParcelable stores the class name before the contents, so reading needs a class
        // loader that can load GroupPurchaseInfo, and a null project reads back as null.
        project =  in.readParcelable(GroupPurchaseInfo.class.getClassLoader());
        detailsList = in.createTypedArrayList(GroupDetailsInfo.CREATOR);
        evaluateCount = in.readInt();
    }

    public List<BannerInfo> getBanners() {
        return banners;
    }

    public GroupPurchaseInfo getProject() {
        return project;
    }

    public List<GroupDetailsInfo> getDetailsList() {
        return detailsList;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses BannerInfo.CREATOR on the read side, so the element type of banners must stay that
        // Parcelable.
        dest.writeTypedList(banners);
        dest.writeParcelable(project,flags);
        dest.writeTypedList(detailsList);
        dest.writeInt(evaluateCount);
    }

    public static final Creator<GroupPageInfo> CREATOR = new Creator<GroupPageInfo>() {
        @Override
        public GroupPageInfo createFromParcel(Parcel in) {
            return new GroupPageInfo(in);
        }

        @Override
        public GroupPageInfo[] newArray(int size) {
            return new GroupPageInfo[size];
        }
    };


}
