/*
 * A product category, id and name, that can be written into a Parcel and read back; the category
 * list fetched from the server is read into objects of this type.
 */
package com.welnenex.ks.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Explain : 商品分类 (one mall tab)
 */
public class ProductClassifyInfo implements Parcelable {

    public String id;

    public String name;

    public ProductClassifyInfo() {
    }

    /**
     * Reads in the order writeToParcel writes, id then name; changing one order without the other
     * would swap or corrupt the fields.
     */
    protected ProductClassifyInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<ProductClassifyInfo> CREATOR = new Creator<ProductClassifyInfo>() {
        @Override
        public ProductClassifyInfo createFromParcel(Parcel in) {
            return new ProductClassifyInfo(in);
        }

        @Override
        public ProductClassifyInfo[] newArray(int size) {
            return new ProductClassifyInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public String toString() {
        return "ProductClassifyInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
