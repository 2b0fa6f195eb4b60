/*
 * Describes one product line of an order: product identity, name, quantity, two prices and a
 * picture link. Gson fills it from the keys named on each field, and it travels as a Parcelable.
 * The Parcel constructor and writeToParcel share one field order, and equals and hashCode use the
 * same seven fields, so equal lines hash alike. With no no-arg constructor, Gson creates instances
 * without running any constructor, and absent keys stay null or 0.
 */
package com.welnenex.ks.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderProductInfo implements Parcelable {
    @SerializedName("OrderGUID")
    private String orderId;
    @SerializedName("ProductGUID")
    private String productId;
    /**
     * ProductDescribe takes the ProductName value, and BuyCount takes ProductCount.
     */
    @SerializedName("ProductName")
    private String ProductDescribe;
    @SerializedName("ProductCount")
    private int BuyCount;
    /**
     * NewPrice fills realPrice and Price fills originalPrice, so the JSON key names and the field
     * names are paired crosswise.
     */
    @SerializedName("NewPrice")
    private double realPrice;
    @SerializedName("Price")
    private double originalPrice;
    @SerializedName("CommodityMainPic")
    private String thumbnailLink;

    /**
     * Must read in the same order writeToParcel writes: three strings, an int, two doubles, then a
     * string.
     */
    protected OrderProductInfo(Parcel in) {
        orderId = in.readString();
        productId = in.readString();
        ProductDescribe = in.readString();
        BuyCount = in.readInt();
        realPrice = in.readDouble();
        originalPrice = in.readDouble();
        thumbnailLink = in.readString();
    }

    public static final Creator<OrderProductInfo> CREATOR = new Creator<OrderProductInfo>() {
        @Override
        public OrderProductInfo createFromParcel(Parcel in) {
            return new OrderProductInfo(in);
        }

        @Override
        public OrderProductInfo[] newArray(int size) {
            return new OrderProductInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Requires exactly the same class, so a subclass instance never equals a base one. Prices go
     * through Double.compare, which treats two NaN values as equal and 0.0 and -0.0 as different,
     * matching the bit-based hashing below.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderProductInfo that = (OrderProductInfo) o;

        if (BuyCount != that.BuyCount) return false;
        if (Double.compare(that.realPrice, realPrice) != 0) return false;
        if (Double.compare(that.originalPrice, originalPrice) != 0) return false;
        if (orderId != null ? !orderId.equals(that.orderId) : that.orderId != null) return false;
        if (productId != null ? !productId.equals(that.productId) : that.productId != null)
            return false;
        if (ProductDescribe != null ? !ProductDescribe.equals(that.ProductDescribe) : that.ProductDescribe != null)
            return false;
        return thumbnailLink != null ? thumbnailLink.equals(that.thumbnailLink) : that.thumbnailLink == null;
    }

    /**
     * Starts from orderId's hash and, for each later field, multiplies the total by 31 and adds
     * that field's hash, with null strings counting as 0. Each double is turned into its 64-bit
     * pattern with the two halves XORed. For example, 1.0 has bits 0x3FF0000000000000, which gives
     * 0x3FF00000 after the XOR and the cast to int.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        result = orderId != null ? orderId.hashCode() : 0;
        result = 31 * result + (productId != null ? productId.hashCode() : 0);
        result = 31 * result + (ProductDescribe != null ? ProductDescribe.hashCode() : 0);
        result = 31 * result + BuyCount;
        temp = Double.doubleToLongBits(realPrice);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(originalPrice);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (thumbnailLink != null ? thumbnailLink.hashCode() : 0);
        return result;
    }

    public int getBuyCount() {
        return BuyCount;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getProductDescribe() {
        return ProductDescribe;
    }

    public String getProductId() {
        return productId;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public String getThumbnailLink() {
        return thumbnailLink;
    }

    public void setBuyCount(int buyCount) {
        BuyCount = buyCount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setProductDescribe(String productDescribe) {
        ProductDescribe = productDescribe;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public void setThumbnailLink(String thumbnailLink) {
        this.thumbnailLink = thumbnailLink;
    }

    @Override
    public String toString() {
        return "OrderProductInfo{" +
                "orderId='" + orderId + '\'' +
                ", productId='" + productId + '\'' +
                ", ProductDescribe='" + ProductDescribe + '\'' +
                ", BuyCount=" + BuyCount +
                ", realPrice=" + realPrice +
                ", originalPrice=" + originalPrice +
                ", thumbnailLink=" + thumbnailLink +
                '}';
    }

    /**
     * Must mirror the Parcel constructor's order field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(productId);
        dest.writeString(ProductDescribe);
        dest.writeInt(BuyCount);
        dest.writeDouble(realPrice);
        dest.writeDouble(originalPrice);
        dest.writeString(thumbnailLink);
    }
}
