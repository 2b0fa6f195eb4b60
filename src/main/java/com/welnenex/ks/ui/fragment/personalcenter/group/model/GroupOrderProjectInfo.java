/*
 * Holds one project line of a group-purchase order, filled by Gson from the JSON keys in the
 * annotations and passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must read and write the eight fields in the same order and with the same types,
 * since a Parcel carries no field names. CREATOR rebuilds instances through that constructor.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GroupOrderProjectInfo implements Parcelable {

    @SerializedName("GroupPurchaseOrderProjectGUID")
    private String groupPurchaseOrderProjectGuid;
    @SerializedName("GroupPurchaseOrderGUID")
    private String groupPurchaseOrderGuid;
    @SerializedName("GroupPurchaseProjectGUID")
    private String groupPurchaseProjectGuid;
    /**
     * Number of units ordered; MyGroupAdapter shows it as the quantity on each order row.
     */
    @SerializedName("ProjectCount")
    private int projectCount;
    @SerializedName("OldPrice")
    private double oldPrice;// 原价
    @SerializedName("NewPrice")
    private double newPrice;// 现价
    @SerializedName("MainPic")
    private String mainPic;
    @SerializedName("Remarks")
    private String remarks;

    /**
     * Used by Gson when deserializing, after which it sets the fields by reflection under their
     * annotated names.
     */
    public GroupOrderProjectInfo() {
    }

    /**
     * Reads values back in exactly the write order: three ids, count, old and new price, picture,
     * remarks.
     */
    protected GroupOrderProjectInfo(Parcel in) {
        groupPurchaseOrderProjectGuid = in.readString();
        groupPurchaseOrderGuid = in.readString();
        groupPurchaseProjectGuid = in.readString();
        projectCount = in.readInt();
        oldPrice = in.readDouble();
        newPrice = in.readDouble();
        mainPic = in.readString();
        remarks = in.readString();
    }

    public int getProjectCount() {
        return projectCount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public String toString() {
        return "GroupOrderProjectInfo{" + "groupPurchaseOrderProjectGUID='" + groupPurchaseOrderProjectGuid + '\'' + ", groupPurchaseOrderGUID='" + groupPurchaseOrderGuid + '\'' + ", groupPurchaseProjectGUID='" +
                groupPurchaseProjectGuid + '\'' + ", projectCount=" + projectCount + ", oldPrice=" + oldPrice + ", newPrice=" + newPrice + ", mainPic='" + mainPic + '\'' + ", remarks='" + remarks + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupPurchaseOrderProjectGuid);
        dest.writeString(groupPurchaseOrderGuid);
        dest.writeString(groupPurchaseProjectGuid);
        dest.writeInt(projectCount);
        dest.writeDouble(oldPrice);
        dest.writeDouble(newPrice);
        dest.writeString(mainPic);
        dest.writeString(remarks);
    }

    public static final Creator<GroupOrderProjectInfo> CREATOR = new Creator<GroupOrderProjectInfo>() {

        @Override
        public GroupOrderProjectInfo createFromParcel(Parcel source) {
            return new GroupOrderProjectInfo(source);
        }

        @Override
        public GroupOrderProjectInfo[] newArray(int size) {
            return new GroupOrderProjectInfo[size];
        }
    };
}
