/*
 * Describes one group-purchase project as shown on its detail page, and Gson fills its twenty-four
 * mapped fields by their SerializedName keys. Those fields cover names and titles, listing,
 * delisting and deadline times, prices, quantity and sales, flags for ordering and returns,
 * pictures and notes. The Parcel constructor and writeToParcel move the same twenty-four values in
 * one fixed order. GroupPageInfo nests one of these, and GroupPurchaseState pairs one with a
 * selection flag. The public dataVersion field sits outside the parcelled order.
 */
package com.welnenex.ks.ui.fragment.nearby2.groupdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 拼团详情页的项目信息
 */
public class GroupPurchaseInfo implements Parcelable {

    /**
     * Not written to or read from the Parcel, so an unparcelled copy always holds 1 from this
     * initializer. With no SerializedName, Gson maps it under the key dataVersion and keeps 1 when
     * the JSON lacks that key.
     */
    public int dataVersion = 1;//数据版本

    @SerializedName("GroupPurchaseProjectGUID")
    private String groupPurchaseProjectGuid;
    @SerializedName("ProjectType")
    private int    projectType;
    @SerializedName("ProjectNo")
    private String projectNo;
    @SerializedName("ProjectName")
    private String projectName;
    @SerializedName("ProjectSeconedTitle")
    private String projectSecondTitle;
    /**
     * Listing, delisting and deadline times stay as the raw JSON strings, with no parsing or
     * time-zone handling here.
     */
    @SerializedName("BeListedTime")
    private String listedTime;
    @SerializedName("DelistingTime")
    private String delistingTime;
    @SerializedName("Deadline")
    private String deadline;
    @SerializedName("ProjectDescribe")
    private String projectDescribe;
    @SerializedName("ProjectDetails")
    private String projectDetails;
    /**
     * price and presentPrice are both doubles sent with writeDouble. For example, 99.0 and 59.0
     * travel unchanged, and nothing in this class computes a discount from them.
     */
    @SerializedName("Price")
    private double price;
    @SerializedName("PresentPrice")
    private double presentPrice;
    @SerializedName("Quantity")
    private int quantity;//数量
    @SerializedName("ProjectSpecifications")
    private String projectSpecifications;
    @SerializedName("Staus")
    private int    status;
    @SerializedName("SalesVolumes")
    private int    salesVolumes;//销售量
    @SerializedName("MerchantInfoGUID")
    private String merchantInfoGuid;
    @SerializedName("MainPic")
    private String mainPic;
    /**
     * Kept as the raw int from the JSON, and callers read it through getIsOrder and interpret the
     * number themselves.
     */
    @SerializedName("IsOrder") //是否订购
    private int  isOrder;
    /**
     * Like isOrder, an int flag passed through unchanged by Gson and by the Parcel code.
     */
    @SerializedName("IsReturn")//是否可以退货
    private int  isReturn;
    @SerializedName("ProjectChoseMessage")
    private String projectChoseMessage;
    @SerializedName("AuditingStaus")
    private int    auditingStatus;
    @SerializedName("Remarks")
    private String remarks;
    @SerializedName("NoticePic")
    private String noticePic;

    public GroupPurchaseInfo() {
    }

    /**
     * Must match writeToParcel field for field. Any new field needs the same position in both
     * methods, and ints and doubles must be read with the same calls that wrote them.
     */
    protected GroupPurchaseInfo(Parcel in) {
        groupPurchaseProjectGuid = in.readString();
        projectType = in.readInt();
        projectNo = in.readString();
        projectName = in.readString();
        projectSecondTitle = in.readString();
        listedTime = in.readString();
        delistingTime = in.readString();
        deadline = in.readString();
        projectDescribe = in.readString();
        projectDetails = in.readString();
        price = in.readDouble();
        presentPrice = in.readDouble();
        quantity = in.readInt();
        projectSpecifications = in.readString();
        status = in.readInt();
        salesVolumes = in.readInt();
        merchantInfoGuid = in.readString();
        mainPic = in.readString();
        isOrder = in.readInt();
        isReturn = in.readInt();
        projectChoseMessage = in.readString();
        auditingStatus = in.readInt();
        remarks = in.readString();
        noticePic = in.readString();
    }

    public String getGroupPurchaseProjectGuid() {
        return groupPurchaseProjectGuid;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectSecondTitle() {
        return projectSecondTitle;
    }

    public String getDelistingTime() {
        return delistingTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getProjectDetails() {
        return projectDetails;
    }

    public double     getPrice() {
        return price;
    }

    public double getPresentPrice() {
        return presentPrice;
    }

    public int getStatus() {
        return status;
    }

    public int getSalesVolumes() {
        return salesVolumes;
    }

    public String getMainPic() {
        return mainPic;
    }

    public int getIsOrder() {
        return isOrder;
    }

    public int getIsReturn() {
        return isReturn;
    }

    public String getProjectChoseMessage() {
        return projectChoseMessage;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getNoticePic() {
        return noticePic;
    }

    /**
     * Lists all twenty-four mapped fields but not dataVersion, and its labels follow the JSON
     * spellings.
     */
    @Override
    public String toString() {
        return "GroupPurchaseInfo{" +
                "groupPurchaseProjectGUID='" + groupPurchaseProjectGuid + '\'' +
                ", projectType=" + projectType +
                ", projectNo='" + projectNo + '\'' +
                ", projectName='" + projectName + '\'' +
                ", projectSeconedTitle='" + projectSecondTitle + '\'' +
                ", beListedTime='" + listedTime + '\'' +
                ", delistingTime='" + delistingTime + '\'' +
                ", deadline='" + deadline + '\'' +
                ", projectDescribe='" + projectDescribe + '\'' +
                ", projectDetails='" + projectDetails + '\'' +
                ", price=" + price +
                ", presentPrice=" + presentPrice +
                ", quantity=" + quantity +
                ", projectSpecifications='" + projectSpecifications + '\'' +
                ", staus=" + status +
                ", salesVolumes=" + salesVolumes +
                ", merchantInfoGUID='" + merchantInfoGuid + '\'' +
                ", mainPic='" + mainPic + '\'' +
                ", isOrder=" + isOrder +
                ", isReturn='" + isReturn + '\'' +
                ", projectChoseMessage='" + projectChoseMessage + '\'' +
                ", auditingStaus=" + auditingStatus +
                ", remarks='" + remarks + '\'' +
                ", noticePic='" + noticePic + '\'' +
                '}';
    }

    /**
     * Writes in declaration order, so the Parcel constructor can be checked against this method
     * line by line.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupPurchaseProjectGuid);
        dest.writeInt(projectType);
        dest.writeString(projectNo);
        dest.writeString(projectName);
        dest.writeString(projectSecondTitle);
        dest.writeString(listedTime);
        dest.writeString(delistingTime);
        dest.writeString(deadline);
        dest.writeString(projectDescribe);
        dest.writeString(projectDetails);
        dest.writeDouble(price);
        dest.writeDouble(presentPrice);
        dest.writeInt(quantity);
        dest.writeString(projectSpecifications);
        dest.writeInt(status);
        dest.writeInt(salesVolumes);
        dest.writeString(merchantInfoGuid);
        dest.writeString(mainPic);
        dest.writeInt(isOrder);
        dest.writeInt(isReturn);
        dest.writeString(projectChoseMessage);
        dest.writeInt(auditingStatus);
        dest.writeString(remarks);
        dest.writeString(noticePic);
    }

    /**
     * GroupPageInfo reads this class through readParcelable, which finds this CREATOR by
     * reflection.
     */
    public static final Creator<GroupPurchaseInfo> CREATOR = new Creator<GroupPurchaseInfo>() {
        @Override
        public GroupPurchaseInfo createFromParcel(Parcel in) {
            return new GroupPurchaseInfo(in);
        }

        @Override
        public GroupPurchaseInfo[] newArray(int size) {
            return new GroupPurchaseInfo[size];
        }
    };
}
