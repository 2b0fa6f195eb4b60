/*
 * Groups one review with its attached images, parsed by Gson from the evaluate and imageList keys
 * and passed along as a Parcelable. The review goes through GroupEvaluateInfo's own parcel code
 * and the images through ProductDescribeInfo.CREATOR, in that order, on both write and read.
 */
package com.welnenex.ks.ui.fragment.nearby2.groupdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welnenex.ks.bean.ProductDescribeInfo;

import java.util.List;

/**
 * 评论详细信息集合
 */
public class GroupRatingInfo implements Parcelable {

    @SerializedName("evaluate")
    private GroupEvaluateInfo evaluate;
    @SerializedName("imageList")
    private List<ProductDescribeInfo> imageList;

    public GroupRatingInfo() {
    }

    /**
     * Reads in write order. A null evaluate or a null image list comes back as null, not as an
     * empty object or list.
     */
    protected GroupRatingInfo(Parcel in) {
        evaluate = in.readParcelable(GroupEvaluateInfo.class.getClassLoader());
        imageList = in.createTypedArrayList(ProductDescribeInfo.CREATOR);
    }

    public GroupEvaluateInfo getEvaluate() {
        return evaluate;
    }

    public List<ProductDescribeInfo> getImageList() {
        return imageList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Relies on GroupEvaluateInfo.toString for the review and on the list's own toString for the
     * images.
     */
    @Override
    public String toString() {
        return "GroupRatingInfo{" +
                "evaluate=" + evaluate +
                ", imageList=" + imageList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The review is written first, so the constructor must read it before the image list.
        dest.writeParcelable(evaluate, flags);
        dest.writeTypedList(imageList);
    }

    public static final Creator<GroupRatingInfo> CREATOR = new Creator<GroupRatingInfo>() {
        @Override
        public GroupRatingInfo createFromParcel(Parcel in) {
            return new GroupRatingInfo(in);
        }

        @Override
        public GroupRatingInfo[] newArray(int size) {
            return new GroupRatingInfo[size];
        }
    };
}
