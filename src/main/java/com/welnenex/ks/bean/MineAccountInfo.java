/*
 * Carries account figures for the current user, filled by Gson from capitalized JSON keys, plus a
 * generic result list and support for Java serialization.
 */
package com.welnenex.ks.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MineAccountInfo<T> implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 用户等级
     */
    @SerializedName("CustomerLevel")
    public int userLevel;

    /**
     * 合伙人级别
     */
    @SerializedName("ParterLevel")
    public int parterLevel;
    /**
     * 余额
     */
    @SerializedName("Balance")
    public double balance;
    /**
     * 积分占比
     */
    @SerializedName("Proportion")
    public float proportion;

    @SerializedName("SameDayGetMoney")
    public double sameDayGetMoney;

    /**
     * Has no SerializedName, so Gson looks for the key result. Its items become T only when Gson
     * is given the full parameterized type, for example through a TypeToken.
     */
    public List<T> result;

    @SerializedName("AreaSaleTotalAmount")
    public double areaSaleTotalAmount;

    @Override
    public String toString() {
        return "MineAccountInfo{" +
                "balance=" + balance +
                ", proportion=" + proportion +
                ", sameDayGetMoney=" + sameDayGetMoney +
                ", result=" + result +
                '}';
    }
}
