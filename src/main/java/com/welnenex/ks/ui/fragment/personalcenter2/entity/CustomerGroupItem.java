/*
 * Top-level row of a two-level customer tree. Gson fills the fields from JSON, and children holds
 * the nested CustomerChildItem rows. The expandable adapter base class reads getLevel and
 * getItemType to place this row at depth 0 with view type 0. The class also round-trips through a
 * Parcel so it can travel in an Intent or in saved state, which means writeToParcel and the Parcel
 * constructor must write and read the fields in the same order.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerGroupItem extends AbstractExpandableItem<CustomerChildItem> implements Parcelable, MultiItemEntity {
    @SerializedName("PhotoPath")
    public String photoPath;
    @SerializedName("UserName")
    public String userName;
    @SerializedName("UserRealName")
    public String userRealName;
    /**
     * level has no serialized name, so Gson fills it only from a JSON key literally named level,
     * and getLevel ignores it.
     */
    public int level;
    @SerializedName("CustomerCount")
    public int customerCount;
    @SerializedName("childrenCustomer")
    public List<CustomerChildItem> children;

    public CustomerGroupItem() {
    }

    protected CustomerGroupItem(Parcel in) {
        photoPath = in.readString();
        userName = in.readString();
        userRealName = in.readString();
        level = in.readInt();
        customerCount = in.readInt();
        // createTypedArrayList rebuilds each child through CustomerChildItem.CREATOR, which pairs
        // with writeTypedList in writeToParcel.
        children = in.createTypedArrayList(CustomerChildItem.CREATOR);
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public String toString() {
        return "Level0Item{" +
                "headUrl='" + photoPath + '\'' +
                ", userName='" + userName + '\'' +
                ", userRealName='" + userRealName + '\'' +
                ", level=" + level +
                ", count=" + customerCount +
                ", items=" + children +
                '}';
    }

    /**
     * A fixed view type of 0 lets a multi-type adapter pick the group layout for every instance.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoPath);
        dest.writeString(userName);
        dest.writeString(userRealName);
        dest.writeInt(level);
        dest.writeInt(customerCount);
        dest.writeTypedList(children);
    }

    public static final Creator<CustomerGroupItem> CREATOR = new Creator<CustomerGroupItem>() {
        @Override
        public CustomerGroupItem createFromParcel(Parcel in) {
            return new CustomerGroupItem(in);
        }

        @Override
        public CustomerGroupItem[] newArray(int size) {
            return new CustomerGroupItem[size];
        }
    };
}
