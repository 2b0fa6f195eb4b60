/*
 * Serves as one shared record for several kinds of list content. Gson fills the same fields from
 * commodity, recommend, article, activity or banner JSON through alternate key names, and
 * MultiItemEntity lets an adapter pick a layout from itemType. Alongside the JSON data it carries
 * screen state: selection, cart count, header and space flags, and nested itemInfos for grouped
 * rows, which the itemType constructors build. The Parcel constructor and writeToParcel move most
 * fields in one fixed order and recurse into itemInfos through CREATOR. Equality and hashing use
 * only id.
 */
package com.welnenex.ks.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Explain : 公共的id和title
 */

public class CommonInfo implements Parcelable, MultiItemEntity {

    /**
     * Gson fills id from whichever of these keys the JSON has; if more than one is present, the
     * last one read wins.
     */
    @SerializedName(value = "CommodityGUID", alternate ={"RecommendGUID","ArticleGUID","ActivityGUID","BannersGUID"})
    public String id;
    @SerializedName(value = "CommodityTitle", alternate = "Title")
    public String title;
    @SerializedName(value = "CommodityDescribe",alternate = "Describe")
    public String txtDescription;
    @SerializedName("CommodityPrice")
    public double originalPrice;
    @SerializedName("CommodityPresentPrice")
    public double presentPrice;
    @SerializedName("HomeBannerLink")
    public String homeBannerLink;
    /**
     * The commodity main picture and the article or activity link all land in thumbnailLink, so
     * its meaning depends on which JSON filled it.
     */
    @SerializedName(value = "CommodityMainPic", alternate = {"ArticleLink","ActivityLink"} )
    public String thumbnailLink;
    @SerializedName("RecommendPicLink")
    public String recommendPicLink;
    @SerializedName("CommoditySalesVolumes")
    public int productSalesVolumes;
    @SerializedName("WebLink")
    public String webLink;
    /**
     * Capitalised field behind getStatus and setStatus, filled from the JSON key CommodityStaus.
     */
    @SerializedName("CommodityStaus")
    public int Status;
    @SerializedName("ArticleLink2")
    public String thumbnailLink1;
    @SerializedName("ArticleLink3")
    public String thumbnailLink2;
    @SerializedName("ActivityTime")
    public String activityTime;
    @SerializedName("PublicTime")
    public String publicTime;
    /**
     * Int count read from DeductibleKallerBeanAmount. It is carried through the parcel as the
     * second-to-last value.
     */
    @SerializedName("DeductibleKallerBeanAmount")
    public int kallerBeanAmount;

    /**
     * The fields from here on have no annotation. Gson still maps them by their own field names
     * when such keys exist. Because a no-arg constructor is present, fields without such keys keep
     * the initial values given here.
     */
    public boolean isSelect = false;

    /**
     * Starts as an empty string, not null, and keeps that value unless something assigns it.
     */
    public String msg = "";
    public boolean isHeader;
    public boolean isSpace;
    /**
     * firstInvalid is never written to the parcel, so a rebuilt copy always has it false.
     */
    public boolean firstInvalid;
    public List<String> picLinkList;
    /**
     * Returned by getItemType, so this value decides which view type the multi-item adapter treats
     * this entry as.
     */
    public int itemType;
    public String titleText;
    /**
     * Child entries for a grouped row. Each child is itself a CommonInfo, written with
     * writeTypedList and rebuilt through CREATOR.
     */
    public List<CommonInfo> itemInfos;

    public CommonInfo() {
    }

    /**
     * Sets the commodity fields and buyCount. The buyCount argument overrides the initializer
     * default of 1, because field initializers run before this body.
     */
    public CommonInfo(String id, String title, String txtDescription, double originalPrice, double presentPrice, String thumbnailLink,
                      int productSalesVolumes, String webLink, int status, int buyCount, int kallerBeanAmount) {
        this.id = id;
        this.title = title;
        this.txtDescription = txtDescription;
        this.originalPrice = originalPrice;
        this.presentPrice = presentPrice;
        this.thumbnailLink = thumbnailLink;
        this.productSalesVolumes = productSalesVolumes;
        this.webLink = webLink;
        Status = status;
        this.buyCount = buyCount;
        this.kallerBeanAmount = kallerBeanAmount;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    /**
     * 记录购物车的数量
     */
    public int buyCount = 1;

    /**
     * Builds an item carrying only an id. That is enough for equals and hashCode to match it
     * against a full item with the same id, for example in contains or remove on a list.
     */
    public CommonInfo(String id) {
        this.id = id;
    }

    /**
     * Header-style entry: only itemType and titleText are set, and every other field keeps its
     * initial value.
     */
    public CommonInfo(int itemType, String titleText) {
        this.itemType = itemType;
        this.titleText = titleText;
    }

    /**
     * Group entry that holds a list of children as a single entry of the given type.
     */
    public CommonInfo(int itemType, List<CommonInfo> itemInfos) {
        this.itemType = itemType;
        this.itemInfos = itemInfos;
    }

    /**
     * Reads in the same order writeToParcel writes. postage comes from the parcel, while
     * postageTmp and firstInvalid do not, so they keep their initial values of 15 and false.
     */
    protected CommonInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        txtDescription = in.readString();
        originalPrice = in.readDouble();
        presentPrice = in.readDouble();
        homeBannerLink = in.readString();
        thumbnailLink = in.readString();
        recommendPicLink = in.readString();
        productSalesVolumes = in.readInt();
        webLink = in.readString();
        Status = in.readInt();
        buyCount = in.readInt();
        // Booleans travel as one byte, and any nonzero byte reads as true.
        isSelect = in.readByte() != 0;
        msg = in.readString();
        itemType = in.readInt();
        titleText = in.readString();
        isSpace = in.readByte() != 0;
        // A null list written by writeStringList comes back as null, not as an empty list.
        picLinkList = in.createStringArrayList();
        // Nested items are rebuilt recursively with this class's own CREATOR, to any depth that
        // was written.
        itemInfos = in.createTypedArrayList(CREATOR);
        isHeader = in.readByte() != 0;
        thumbnailLink1 = in.readString();
        thumbnailLink2 = in.readString();
        activityTime = in.readString();
        publicTime = in.readString();
        kallerBeanAmount = in.readInt();
        postage = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(txtDescription);
        parcel.writeDouble(originalPrice);
        parcel.writeDouble(presentPrice);
        parcel.writeString(homeBannerLink);
        parcel.writeString(thumbnailLink);
        parcel.writeString(recommendPicLink);
        parcel.writeInt(productSalesVolumes);
        parcel.writeString(webLink);
        parcel.writeInt(Status);
        parcel.writeInt(buyCount);
        // Writes 1 for true and 0 for false, matching the readByte() != 0 checks in the Parcel
        // constructor.
        parcel.writeByte((byte) (isSelect ? 1 : 0));
        parcel.writeString(msg);
        parcel.writeInt(itemType);
        parcel.writeString(titleText);
        parcel.writeByte((byte) (isSpace ? 1 : 0));
        parcel.writeStringList(picLinkList);
        parcel.writeTypedList(itemInfos);
        parcel.writeByte((byte) (isHeader ? 1 : 0));
        parcel.writeString(thumbnailLink1);
        parcel.writeString(thumbnailLink2);
        parcel.writeString(activityTime);
        parcel.writeString(publicTime);
        parcel.writeInt(kallerBeanAmount);
        parcel.writeDouble(postage);
    }

    public static final Creator<CommonInfo> CREATOR = new Creator<CommonInfo>() {
        @Override
        public CommonInfo createFromParcel(Parcel in) {
            return new CommonInfo(in);
        }

        @Override
        public CommonInfo[] newArray(int size) {
            return new CommonInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Only id decides equality: the same id means equal whatever the title, price or buyCount,
        // and two items whose ids are both null are also equal.
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of a subclass never equals a plain
        // CommonInfo.
        if (o == null || getClass() != o.getClass()) return false;
        CommonInfo that = (CommonInfo) o;
        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        // Hashes only id, to stay consistent with equals; a null id gives 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "CommonInfo{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", txtDescription='" + txtDescription + '\'' +
                ", originalPrice=" + originalPrice +
                ", presentPrice=" + presentPrice +
                ", homeBannerLink='" + homeBannerLink + '\'' +
                ", thumbnailLink='" + thumbnailLink + '\'' +
                ", recommendPicLink='" + recommendPicLink + '\'' +
                ", productSalesVolumes=" + productSalesVolumes +
                ", webLink='" + webLink + '\'' +
                ", buyCount=" + buyCount +
                ", isSelect=" + isSelect +
                ", msg='" + msg + '\'' +
                ", itemType=" + itemType +
                ", isSpace=" + isSpace +
                ", picLinkList=" + picLinkList +
                ", itemInfos=" + itemInfos +
                ", Status=" + Status +
                ", thumbnailLink1='" + thumbnailLink1 + '\'' +
                ", thumbnailLink2='" + thumbnailLink2 + '\'' +
                ", activityTime='" + activityTime + '\'' +
                ", firstInvalid='" + firstInvalid + '\'' +
                ", kallerBeanAmount='" + kallerBeanAmount + '\'' +
                ", postage='" + postage + '\'' +
                '}';
    }

    @Override
    public int getItemType() {
        // Returns the value set by the type constructors. It is 0 for items Gson builds from JSON
        // that has no itemType key.
        return itemType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTxtDescription() {
        return txtDescription;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getPresentPrice() {
        return presentPrice;
    }

    public String getThumbnailLink() {
        return thumbnailLink;
    }

    public int getProductSalesVolumes() {
        return productSalesVolumes;
    }

    public String getWebLink() {
        return webLink;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTxtDescription(String txtDescription) {
        this.txtDescription = txtDescription;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPresentPrice(double presentPrice) {
        this.presentPrice = presentPrice;
    }

    public void setThumbnailLink(String thumbnailLink) {
        this.thumbnailLink = thumbnailLink;
    }

    public void setProductSalesVolumes(int productSalesVolumes) {
        this.productSalesVolumes = productSalesVolumes;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getStatus() {
        return Status;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public String getThumbnailLink1() {
        return thumbnailLink1;
    }

    public void setThumbnailLink1(String thumbnailLink1) {
        this.thumbnailLink1 = thumbnailLink1;
    }

    public String getThumbnailLink2() {
        return thumbnailLink2;
    }

    public void setThumbnailLink2(String thumbnailLink2) {
        this.thumbnailLink2 = thumbnailLink2;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setKallerBeanAmount(int kallerBeanAmount) {
        this.kallerBeanAmount = kallerBeanAmount;
    }

    public int getKallerBeanAmount() {
        return kallerBeanAmount;
    }

    /**
     * 邮费
     */
    public double postage = 15;

    /**
     * Copied from postage when the object is created, so it starts at 15. Later changes to postage
     * do not reach it; only setPostageTmp or a direct assignment changes it.
     */
    public double postageTmp = postage;

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public void setPostageTmp(double postageTmp) {
        this.postageTmp = postageTmp;
    }

    public double getPostageTmp() {
        return postageTmp;

    }

}
