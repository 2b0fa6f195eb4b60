/*
 * Second-level row of the customer tree, nested in CustomerGroupItem.children, with its own
 * Level2Item children filled by Gson from JSON. The expandable adapter base reads depth 1 and view
 * type 1 from getLevel and getItemType. The Parcel constructor reads back exactly the six fields
 * that writeToParcel writes, in the same order, so the two methods must be changed together.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerChildItem extends AbstractExpandableItem<Level2Item> implements Parcelable, MultiItemEntity {
    @SerializedName("PhotoPath")
    public String photoPath;
    @SerializedName("UserName")
    public String userName;
    @SerializedName("UserRealName")
    public String userRealName;
    /**
     * Filled by Gson only from a JSON key named level, since it has no serialized name; getLevel
     * returns 1 regardless of its value.
     */
    public int level;
    @SerializedName("CustomerCount")
    public int customerCount;
    @SerializedName("childrenCustomer")
    public List<Level2Item> children;

    public CustomerChildItem() {
    }

    protected CustomerChildItem(Parcel in) {
        photoPath = in.readString();
        userName = in.readString();
        userRealName = in.readString();
        level = in.readInt();
        customerCount = in.readInt();
        children = in.readArrayList(Level2Item.class.getClassLoader());
    }

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public String toString() {
        return "Level1Item{" +
                "headUrl='" + photoPath + '\'' +
                ", userName='" + userName + '\'' +
                ", userRealName='" + userRealName + '\'' +
                ", level=" + level +
                ", count=" + customerCount +
                ", items=" + children +
                '}';
    }

    /**
     * View type 1 selects the child layout in a multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 1;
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
        dest.writeList(children);
    }

    /**
     * CustomerGroupItem's Parcel constructor uses this CREATOR to rebuild its list of these rows.
     */
    public static final Creator<CustomerChildItem> CREATOR = new Creator<CustomerChildItem>() {
        @Override
        public CustomerChildItem createFromParcel(Parcel in) {
            return new CustomerChildItem(in);
        }

        @Override
        public CustomerChildItem[] newArray(int size) {
            return new CustomerChildItem[size];
        }
    };
}
