/*
 * Third-level (leaf) row of the customer tree, nested in CustomerChildItem.children and filled by
 * Gson from the same JSON keys as the two upper levels. View type 2 selects the leaf layout in the
 * multi-type adapter.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// Serializable so that CustomerChildItem can write its children into a Parcel.
public class Level2Item implements MultiItemEntity, Serializable {
    @SerializedName("PhotoPath")
    public String photoPath;
    @SerializedName("UserName")
    public String userName;
    @SerializedName("UserRealName")
    public String userRealName;

    public Level2Item() {
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String toString() {
        return "Level2Item{" +
                "headUrl='" + photoPath + '\'' +
                ", userName='" + userName + '\'' +
                ", userRealName='" + userRealName + '\'' +
                '}';
    }
}
