/*
 * Banner data read from JSON by Gson and passed between Android components as a Parcelable; the
 * parcel constructor and writeToParcel must keep the same field order.
 */
package com.welnenex.ks.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BannerInfo implements Parcelable {

    public String description;

    /**
     * Gson reads this from the JSON key ImgeURL, spelled as the key stands, not from a key named
     * picLink.
     */
    @SerializedName("ImgeURL")
    public String picLink;

    @SerializedName("ImgeGUID")
    public String imgeGUID;

    public String parentId;

    public BannerInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected BannerInfo(Parcel in) {
        // The order is description, picLink, parentId, imgeGUID, not the declaration order;
        // changing one side only would swap values between fields.
        description = in.readString();
        picLink = in.readString();
        parentId = in.readString();
        imgeGUID = in.readString();
    }

    public static final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel in) {
            return new BannerInfo(in);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(picLink);
        dest.writeString(parentId);
        dest.writeString(imgeGUID);
    }

    @Override
    public String toString() {
        // Only picLink is printed.
        return "BannerInfo{" +
                "picLink='" + picLink + '\'' +
                '}';
    }
}
