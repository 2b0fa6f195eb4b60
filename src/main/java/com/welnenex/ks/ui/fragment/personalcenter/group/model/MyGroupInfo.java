/*
 * Bundles one order entry for the my-group list: the order, its purchased project, the
 * order-project line, a details list, the merchant and the refund information. Gson maps each of
 * these from the JSON key in its annotation. The class is Parcelable so a whole entry can be
 * handed to another screen. Each nested object writes itself into the same Parcel, and the reading
 * constructor must take them back in the same sequence.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupDetailsInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupOrderInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPurchaseInfo;

import java.util.List;

public class MyGroupInfo implements Parcelable {

    @SerializedName("order")
    private GroupOrderInfo order;
    @SerializedName("project")
    private GroupPurchaseInfo project;
    @SerializedName("orderproject")
    private GroupOrderProjectInfo orderProject;
    /**
     * The JSON key is spelled "detalis" and must stay so for Gson to fill this list.
     */
    @SerializedName("detalis")
    private List<GroupDetailsInfo> details;
    @SerializedName("merchant")
    private MerchantInfo merchant;
    @SerializedName("refundinfo")
    private RefundInfo refundInfo;

    public MyGroupInfo() {
    }

    /**
     * Each nested object is read with its own class loader so the Parcel can find that class's
     * CREATOR; the details list is rebuilt through GroupDetailsInfo.CREATOR.
     */
    protected MyGroupInfo(Parcel in) {
        order = in.readParcelable(GroupOrderInfo.class.getClassLoader());
        project = in.readParcelable(GroupPurchaseInfo.class.getClassLoader());
        orderProject = in.readParcelable(GroupOrderProjectInfo.class.getClassLoader());
        details = in.createTypedArrayList(GroupDetailsInfo.CREATOR);
        merchant = in.readParcelable(MerchantInfo.class.getClassLoader());
        refundInfo = in.readParcelable(RefundInfo.class.getClassLoader());
    }

    public GroupOrderInfo getOrder() {
        return order;
    }

    public GroupPurchaseInfo getProject() {
        return project;
    }

    public GroupOrderProjectInfo getOrderProject() {
        return orderProject;
    }

    public List<GroupDetailsInfo> getDetails() {
        return details;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MerchantInfo getMerchant() {
        return merchant;
    }

    public RefundInfo getRefundInfo() {
        return refundInfo;
    }

    @Override
    public String toString() {
        return "MyGroupInfo{" + "order=" + order + ", project=" + project + ", orderproject=" + orderProject + ", detalis=" + details + ", merchant=" + merchant + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.order, flags);
        dest.writeParcelable(this.project, flags);
        dest.writeParcelable(this.orderProject, flags);
        // writeTypedList pairs with createTypedArrayList in the reading constructor; a null list
        // is written as a marker and read back as null.
        dest.writeTypedList(this.details);
        dest.writeParcelable(this.merchant, flags);
        dest.writeParcelable(this.refundInfo, flags);
    }

    public static final Creator<MyGroupInfo> CREATOR = new Creator<MyGroupInfo>() {

        @Override
        public MyGroupInfo createFromParcel(Parcel source) {
            return new MyGroupInfo(source);
        }

        @Override
        public MyGroupInfo[] newArray(int size) {
            return new MyGroupInfo[size];
        }
    };
}
