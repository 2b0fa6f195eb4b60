/*
 * Holds the personal center summary that Gson maps from JSON: balance, points, coupon and unread
 * counts, order state counts and a bean amount.
 */
package com.welnenex.ks.bean;

import com.google.gson.annotations.SerializedName;
import com.welnenex.ks.bean.order.OrderStateInfo;

/**
 * 个人中心
 */
public class PersonalCenterInfo {

    /**
     * 余额
     */
    @SerializedName("Balance")
    public float balance;

    /**
     * 积分
     */
    @SerializedName("Integral")
    public int integral;

    /**
     * 优惠券数量
     */
    @SerializedName("CouponCount")
    public int couponCount;

    /**
     * 未读消息
     */
    @SerializedName("UnReadMessaageCount")
    public int unReadMessageCount;

    /**
     * The field shares its type's simple name. Inside this class, a bare OrderStateInfo in an
     * expression therefore refers to the field rather than to the type.
     */
    @SerializedName("orderstauscount")
    public OrderStateInfo OrderStateInfo;

    @SerializedName("KallerBeanAmount")
    public int kallerBeanAmount;

    @Override
    public String toString() {
        return "PersonalCenterInfo{" + "balance=" + balance + ", integral=" + integral + ", couponCount=" + couponCount + ", unReadMessageCount=" + unReadMessageCount + ", OrderStateInfo=" + OrderStateInfo + '}';
    }

}
