/*
 * Bank card record that Gson maps from JSON keys and that Java serialization can write, with two
 * extra fields for list display. Equality and hashing use only the card GUID, the user GUID and
 * the card number.
 */
package com.welnenex.ks.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardInfo implements Serializable {

    /**
     * Changing this value makes CardInfo objects serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 2L;

    /**
     * 银行卡GUID
     */
    @SerializedName("BankCardGUID")
    public String bankCardGUID;
    @SerializedName("UserGUID")
    public String userGUID;
    /**
     * 银行卡号
     */
    @SerializedName("BankCardID")
    public String bankCardID;
    /**
     * 银行简称
     */
    @SerializedName("BankShortName")
    public String bankShortName; // CCB
    /**
     * 银行全称
     */
    @SerializedName("BankName")
    public String bankName; // 中国建设银行
    /**
     * 银行完全简写
     */
    @SerializedName("BankNameInit")
    public String bankNameInit; // ZGJSYH
    /**
     * 开户名
     */
    @SerializedName("UserName")
    public String userName;
    /**
     * 卡类型
     */
    @SerializedName("BankCardType")
    public int bankCardType;

    /**
     * The key is spelled BankCardStaus, matching the JSON.
     */
    @SerializedName("BankCardStaus")
    public int bankCardStaus;

    /**
     * 备注
     */
    @SerializedName("Remarks")
    public String remarks;

    /**
     * isCheck and itemType have no SerializedName, so Gson matches them by field name; the only
     * constructor sets itemType.
     */
    public boolean isCheck;
    public int itemType;

    public CardInfo(int itemType) {
        this.itemType = itemType;
    }


    @Override
    public String toString() {
        return "CardInfo{" +
                "bankCardGUID='" + bankCardGUID + '\'' +
                ", userGUID='" + userGUID + '\'' +
                ", bankCardID='" + bankCardID + '\'' +
                ", bankShortName='" + bankShortName + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankNameInit='" + bankNameInit + '\'' +
                ", userName='" + userName + '\'' +
                ", bankCardType=" + bankCardType +
                ", bankCardStaus=" + bankCardStaus +
                ", remarks='" + remarks + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CardInfo cardInfo = (CardInfo) o;

        // Null-safe comparisons in which two nulls count as equal. isCheck, itemType and the other
        // fields are ignored, so a checked copy and an unchecked copy of one card are equal.
        if (bankCardGUID != null ? !bankCardGUID.equals(cardInfo.bankCardGUID) : cardInfo.bankCardGUID != null)
            return false;
        if (userGUID != null ? !userGUID.equals(cardInfo.userGUID) : cardInfo.userGUID != null) return false;
        return bankCardID != null ? bankCardID.equals(cardInfo.bankCardID) : cardInfo.bankCardID == null;

    }

    @Override
    public int hashCode() {
        // Using the same three fields as equals keeps hashes consistent. Example: with both GUIDs
        // null and bankCardID "a", the result is 31*(31*0+0)+97 = 97.
        int result = bankCardGUID != null ? bankCardGUID.hashCode() : 0;
        result = 31 * result + (userGUID != null ? userGUID.hashCode() : 0);
        result = 31 * result + (bankCardID != null ? bankCardID.hashCode() : 0);
        return result;
    }
}
