/*
 * Holds one line item of a group-purchase project, parsed by Gson from JSON and passed between
 * Android components as a Parcelable. Gson fills the private fields directly through their
 * SerializedName keys, so the class needs only getters and no setters. The Parcel constructor and
 * writeToParcel work as a pair. They must read and write the same six fields, in the same order
 * and with the same types, or each later field is read from the wrong bytes.
 */
package com.welnenex.ks.ui.fragment.nearby2.groupdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 拼团详情
 */
public class GroupDetailsInfo implements Parcelable {

    /**
     * Gson matches this key exactly as spelled here, so the Java field can be renamed freely but
     * changing this string breaks parsing.
     */
    @SerializedName("GroupPurchaseProjectDetalisGUID")
    private String detailsGuid;
    @SerializedName("GroupPurchaseProjectGUID")
    private String  purchaseGuid;
    @SerializedName("ItemName")
    private String  itemName;
    @SerializedName("ItemCount")
    private int itemCount;
    @SerializedName("ItemPrice")
    private double  itemPrice;
    @SerializedName("Remarks")
    private String  remarks;


    public GroupDetailsInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and a null string written
     * there comes back as null.
     */
    protected GroupDetailsInfo(Parcel in) {
        detailsGuid = in.readString();
        purchaseGuid = in.readString();
        itemName = in.readString();
        itemCount = in.readInt();
        itemPrice = in.readDouble();
        remarks = in.readString();
    }

    public String getDetailsGuid() {
        return detailsGuid;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemCount() {
        return itemCount;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "GroupDetailsInfo{" +
                "groupDetalisGUID='" + detailsGuid + '\'' +
                ", groupPurchaseGUID='" + purchaseGuid + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemCount=" + itemCount +
                ", itemPrice=" + itemPrice +
                ", remarks='" + remarks + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(detailsGuid);
        dest.writeString(purchaseGuid);
        dest.writeString(itemName);
        dest.writeInt(itemCount);
        dest.writeDouble(itemPrice);
        dest.writeString(remarks);
    }

    /**
     * Android finds this field by reflection under the name CREATOR when unparcelling, so it must
     * stay public static final.
     */
    public static final Creator<GroupDetailsInfo> CREATOR = new Creator<GroupDetailsInfo>() {
        @Override
        public GroupDetailsInfo createFromParcel(Parcel in) {
            return new GroupDetailsInfo(in);
        }

        @Override
        public GroupDetailsInfo[] newArray(int size) {
            return new GroupDetailsInfo[size];
        }
    };


}
