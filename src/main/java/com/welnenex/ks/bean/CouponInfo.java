/*
 * Holds one coupon together with its merchant's name, address and coordinates. Gson fills it from
 * the JSON keys in the annotations, and it passes between Android components as a Parcel. Beyond
 * data access, it formats a validity period from two timestamp strings. It also writes a cash
 * amount or a discount into a TextView with a different text size per part. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.welnenex.ks.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.welnenex.ks.util.CommonUtils;

/**
 * Explain : 优惠券的实体类
 */

public class CouponInfo implements Parcelable {

    @SerializedName("MerchantInfoGUID")
    private String merchantID;
    @SerializedName("MerchantCouponGUID")
    private String couponID;
    @SerializedName("CouponCode")
    private String couponQrCode;
    /**
     * Raw type code from CouponType. This class does not choose between cashCoupon and
     * discountCoupon itself.
     */
    @SerializedName("CouponType")
    private int couponType;
    /**
     * Read from the JSON key Coupon. The two formatting methods take their amount as a parameter
     * and do not read this field.
     */
    @SerializedName("Coupon")
    private double discountAmount;
    @SerializedName("CouponDescribe")
    private String couponDescribe;
    @SerializedName("BeginTime")
    private String beginTime;
    @SerializedName("EndTime")
    private String endTime;
    /**
     * Raw int status from GetStaus. Because the field is named getStaus, its getter is
     * getGetStaus.
     */
    @SerializedName("GetStaus")
    private int getStaus;
    @SerializedName("MerchantShortName")
    private String merchantNmae;
    @SerializedName("MerchantAddress")
    private String merchantAddress;

    public double getLongitude() {
        return longitude;
    }

    /**
     * Public fields that also have getters and setters; both coordinates are parcelled as doubles
     * after the address.
     */
    @SerializedName("Longitude")

    public double longitude;
    @SerializedName("Latitude")
    public double latitude;

    public int getGetStaus() {
        return getStaus;
    }

    public void setGetStaus(int getStaus) {
        this.getStaus = getStaus;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public CouponInfo() {
    }

    public String getMerchantID() {
        return merchantID;
    }

    public String getCouponID() {
        return couponID;
    }

    public String getCouponQrCode() {
        return couponQrCode;
    }

    public int getCouponType() {
        return couponType;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getCouponDescribe() {
        return couponDescribe;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMerchantNmae() {
        return merchantNmae;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public void setCouponID(String couponID) {
        this.couponID = couponID;
    }

    public void setCouponQrCode(String couponQrCode) {
        this.couponQrCode = couponQrCode;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setCouponDescribe(String couponDescribe) {
        this.couponDescribe = couponDescribe;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMerchantNmae(String merchantNmae) {
        this.merchantNmae = merchantNmae;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public String toString() {
        return "CouponInfo{" +
                "merchantID='" + merchantID + '\'' +
                ", couponID='" + couponID + '\'' +
                ", couponQrCode='" + couponQrCode + '\'' +
                ", couponType=" + couponType +
                ", discountAmount=" + discountAmount +
                ", couponDescribe='" + couponDescribe + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", getStaus=" + getStaus +
                ", merchantNmae='" + merchantNmae + '\'' +
                ", merchantAddress='" + merchantAddress + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                '}';
    }

    /**
     * Keeps the part of each argument before the first T, turns hyphens into dots and joins the
     * two results with a hyphen. For example, YYYY-MM-DDThh:mm:ss for both ends gives
     * YYYY.MM.DD-YYYY.MM.DD. It reads only its arguments, not beginTime or endTime. A null
     * argument throws NullPointerException.
     */
    public String transformation(String Begin, String end) {
        // split keeps the whole string when there is no T; a string that starts with T gives an
        // empty first part.
        Begin = Begin.split("T")[0];
        end = end.split("T")[0];
        Begin = Begin.replace("-", ".");
        end = end.replace("-", ".");
        StringBuilder builder = new StringBuilder(Begin);
        builder.append("-");
        builder.append(end);
        return builder.toString();
    }

    /**
     * 修改金额的字号大小
     *
     * @param couponAmount 优惠金额
     */
    public void cashCoupon(int couponAmount, TextView tvCouponCash) {
        // Builds the currency sign followed by the integer. For 50 that gives ￥50: index 0, the
        // sign, gets size 21, and indexes 1 to 3, the digits, get size 30. Both sizes pass through
        // CommonUtils.dpToPx, and AbsoluteSizeSpan takes the result as pixels.
        StringBuffer buffer = new StringBuffer();
        buffer.append("￥");
        buffer.append(couponAmount);
        String outFigure = buffer.toString();
        SpannableString sp = new SpannableString(outFigure);
        sp.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(21)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span runs to the end of the text, so it covers every digit, and also the
        // minus sign of a negative amount.
        sp.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(30)), 1, outFigure.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Copies the text and its spans into an immutable SpannedString before it is set on the
        // view.
        SpannedString outPrice = new SpannedString(sp);
        tvCouponCash.setText(outPrice);
    }

    /**
     * 修改折扣的字号大小
     *
     * @param couponAmount 折扣券传入的是打折额度
     */
    public void discountCoupon(double couponAmount, TextView tvCouponCash) {
        // Appends the double as Java prints it, so 8.5 gives 8.5折 and 8 gives 8.0折; the text is
        // always at least four characters, so the spans below stay in range.
        StringBuffer buffer = new StringBuffer();
        buffer.append(couponAmount);
        buffer.append("折");
        String outFigure = buffer.toString();
        SpannableString sp = new SpannableString(outFigure);
        // The four spans size fixed positions 0 to 3 at 35, 25, 23 and 15: for 8.5折 those are the
        // 8, the point, the 5 and 折. A longer text such as 10.0折 puts size 15 on the second 0 and
        // leaves 折 at the view's own size.
        sp.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(35)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(25)), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(23)), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(15)), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString outPrice = new SpannedString(sp);
        tvCouponCash.setText(outPrice);
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the Parcel constructor exactly: strings, an int, a double,
        // strings, an int, strings, then longitude and latitude.
        parcel.writeString(merchantID);
        parcel.writeString(couponID);
        parcel.writeString(couponQrCode);
        parcel.writeInt(couponType);
        parcel.writeDouble(discountAmount);
        parcel.writeString(couponDescribe);
        parcel.writeString(beginTime);
        parcel.writeString(endTime);
        parcel.writeInt(getStaus);
        parcel.writeString(merchantNmae);
        parcel.writeString(merchantAddress);
        parcel.writeDouble(longitude);
        parcel.writeDouble(latitude);
    }

    /**
     * Android finds this field by name to rebuild CouponInfo objects and arrays of them.
     */
    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel in) {
            return new CouponInfo(in);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes; a mismatch would shift every later value.
     */
    protected CouponInfo(Parcel in) {
        merchantID = in.readString();
        couponID = in.readString();
        couponQrCode = in.readString();
        couponType = in.readInt();
        discountAmount = in.readDouble();
        couponDescribe = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
        getStaus = in.readInt();
        merchantNmae = in.readString();
        merchantAddress = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
    }
}
