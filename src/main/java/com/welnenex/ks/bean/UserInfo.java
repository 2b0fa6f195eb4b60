/*
 * Holds one user account record that Gson fills from JSON, with each annotated field taking the
 * value of its named key. isChecked, openId and openIdType carry no annotation, so under Gson's
 * default naming they bind to keys spelled like the fields. Several fields read keys whose names
 * differ from the field: recommendMobileNum reads ParentUserName, isVerifyIDCard reads
 * RealNameVerify, userLevel reads CustomerLevel and headIconPath reads photopath. Every field is
 * public, and most also have a getter and setter over the same storage, so both ways of access see
 * one value.
 */
package com.welnenex.ks.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("UserGUID")
    public String userGUID;
    @SerializedName("ParentUserGUID")
    public String parentUserGUID;
    @SerializedName("UserName")
    public String userName;
    @SerializedName("MobileNum")
    public String mobileNum;
    @SerializedName("IdCard")
    public String idCard;
    @SerializedName("BrithDay")
    public String brithDay;
    @SerializedName("UserAddress")
    public String userAddress;
    @SerializedName("IdWeiXin")
    public String idWeiXin;
    @SerializedName("IdZhiFuBao")
    public String idZhiFuBao;
    /**
     * Gson fills an int only from a whole number, so a fractional value under this key makes
     * parsing fail; a missing key leaves 0.
     */
    @SerializedName("Integral")
    public int integral;
    @SerializedName("Balance")
    public double balance;
    @SerializedName("UserPassWord")
    public String userPassWord;
    /**
     * Holds the SafePw value as a String, so callers get whatever text the server sends rather
     * than a boolean.
     */
    @SerializedName("SafePw")
    public String isSafePw;
    @SerializedName("Token")
    public String token;
    @SerializedName("DeviceID")
    public String deviceID;
    @SerializedName("CheckCode")
    public String checkCode;
    @SerializedName("BankCardGUID")
    public String bankCardGUID;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: a String, a Double
     * for any number, a List for an array or a map for an object. Callers must check the type
     * before casting.
     */
    @SerializedName("Remarks")
    public Object remarks;
    /**
     * Filled from ParentUserName, not from a mobile-number key; the constructor's
     * recommendMobileNum argument is also stored here.
     */
    @SerializedName("ParentUserName")
    public String recommendMobileNum;
    @SerializedName("UserSex")
    public int userSex;
    @SerializedName("UserRealName")
    public String userRealName;
    @SerializedName("RealNameVerify")
    public int isVerifyIDCard;
    @SerializedName("CustomerStaus")
    public int customerStaus;
    @SerializedName("Merchant")
    public int isMerchant;
    @SerializedName("ReceiverName")
    public String receiverName;
    @SerializedName("ReceiveMobileNum")
    public String receiveMobileNum;
    @SerializedName("ReceiveAddress")
    public String receiveAddress;
    /**
     * Bound to CustomerLevel, which is a separate key from the ParterLevel key read by parterLevel
     * below.
     */
    @SerializedName("CustomerLevel")
    public int userLevel;
    /**
     * Gson matches key names exactly, so only the lowercase key photopath fills this field.
     */
    @SerializedName("photopath")
    public String headIconPath;
    @SerializedName("ParterLevel")
    //合作伙伴等级
    public int parterLevel;
    @SerializedName("ParentUserRealName")
    public String recommendRealName;
    @SerializedName("WXOpenID")
    public String WXOpenID;
    @SerializedName("QQOpenID")
    public String QQOpenID;

    /**
     * Nothing in this class sets this flag, so it stays false after both constructors and after
     * Gson parsing unless the JSON has an isChecked key.
     */
    public boolean isChecked;//是否选中

    /**
     * These two fields are independent of the QQOpenID and WXOpenID fields above. Nothing here
     * keeps them in step.
     */
    public String openId;//第三方登陆id号
    public int openIdType;//第三方登陆openId类型

    /**
     * Gson builds instances through this no-arg constructor, so any key absent from the JSON
     * leaves its field null, 0 or false.
     */
    public UserInfo() {
    }

    /**
     * Fills 28 fields by position. parentUserGUID, idWeiXin, idZhiFuBao, token, deviceID,
     * checkCode, remarks and isChecked stay at their defaults. Neighbouring parameters often share
     * a type, such as recommendRealName then recommendMobileNum, or qqOpenID then wxOpenID. A
     * swapped pair therefore compiles and puts each value into the other field.
     */
    public UserInfo(String userGUID, String userName, String mobileNum, String idCard, String brithDay, String userAddress,
                    int integral, double balance, String userPassWord, String isSafePw, String bankCardGuid,
                    String recommendRealName, String recommendMobileNum, int userSex, String userRealName, int isVerifyIDCard,
                    int customerState, int isMerchant, String receiverName, String receiveMobileNum, String receiveAddress,
                    int userLevel, String headIconPath, int parterLevel, String openId, int openIdType,String qqOpenID,String wxOpenID) {
        this.userGUID = userGUID;
        this.userName = userName;
        this.mobileNum = mobileNum;
        this.idCard = idCard;
        this.brithDay = brithDay;
        this.userAddress = userAddress;//地址
        this.integral = integral;//积分数
        this.balance = balance;//余额
        this.userPassWord = userPassWord;//登录密码
        this.isSafePw = isSafePw;//安全密码
        this.bankCardGUID = bankCardGuid;//银行卡id号
        this.recommendRealName = recommendRealName;//推荐人姓名
        this.recommendMobileNum = recommendMobileNum;//推荐人手机号
        this.userSex = userSex;
        this.userRealName = userRealName;
        this.isVerifyIDCard = isVerifyIDCard;//是否是实名认证
        this.customerStaus = customerState;//账户状态
        this.isMerchant = isMerchant;//是否开通商家
        this.receiverName = receiverName;
        this.receiveMobileNum = receiveMobileNum;
        this.receiveAddress = receiveAddress;//收货地址
        this.userLevel = userLevel;//用户等级
        this.headIconPath = headIconPath;//头像
        this.parterLevel = parterLevel;
        this.openId = openId;
        this.openIdType = openIdType;
        this.QQOpenID = qqOpenID;
        this.WXOpenID = wxOpenID;
    }


    /**
     * The accessors below only read or write the public fields, so they and direct field access
     * are interchangeable. parentUserGUID, idWeiXin, idZhiFuBao, token, deviceID, checkCode,
     * remarks and isChecked have no accessor and are reached only as fields.
     */
    public double getBalance() {
        return balance;
    }

    public String getBankCardGUID() {
        return bankCardGUID;
    }

    public String getBrithDay() {
        return brithDay;
    }

    public int getCustomerStaus() {
        return customerStaus;
    }

    public String getHeadIconPath() {
        return headIconPath;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIsMerchant() {
        return isMerchant;
    }

    public String getIsSafePw() {
        return isSafePw;
    }

    public int getIsVerifyIDCard() {
        return isVerifyIDCard;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getOpenId() {
        return openId;
    }

    public int getOpenIdType() {
        return openIdType;
    }

    public int getParterLevel() {
        return parterLevel;
    }

    public String getQQOpenID() {
        return QQOpenID;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveMobileNum() {
        return receiveMobileNum;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getRecommendMobileNum() {
        return recommendMobileNum;
    }

    public String getRecommendRealName() {
        return recommendRealName;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserGUID() {
        return userGUID;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassWord() {
        return userPassWord;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public int getUserSex() {
        return userSex;
    }

    public String getWXOpenID() {
        return WXOpenID;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBankCardGUID(String bankCardGUID) {
        this.bankCardGUID = bankCardGUID;
    }

    public void setBrithDay(String brithDay) {
        this.brithDay = brithDay;
    }

    public void setCustomerStaus(int customerStaus) {
        this.customerStaus = customerStaus;
    }

    public void setHeadIconPath(String headIconPath) {
        this.headIconPath = headIconPath;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIsMerchant(int isMerchant) {
        this.isMerchant = isMerchant;
    }

    public void setIsSafePw(String isSafePW) {
        this.isSafePw = isSafePW;
    }

    public void setIsVerifyIDCard(int isVerifyIDCard) {
        this.isVerifyIDCard = isVerifyIDCard;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOpenIdType(int openIdType) {
        this.openIdType = openIdType;
    }

    public void setParterLevel(int parterLevel) {
        this.parterLevel = parterLevel;
    }

    public void setQQOpenID(String QQOpenID) {
        this.QQOpenID = QQOpenID;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveMobileNum(String receiveMobileNum) {
        this.receiveMobileNum = receiveMobileNum;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setRecommendMobileNum(String recommendMobileNum) {
        this.recommendMobileNum = recommendMobileNum;
    }

    public void setRecommendRealName(String recommendRealName) {
        this.recommendRealName = recommendRealName;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserGUID(String userGUID) {
        this.userGUID = userGUID;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPassWord(String userPassWord) {
        this.userPassWord = userPassWord;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public void setWXOpenID(String WXOpenID) {
        this.WXOpenID = WXOpenID;
    }

    /**
     * Leaves out isMerchant, receiverName, receiveMobileNum, receiveAddress, userLevel,
     * headIconPath, recommendRealName, WXOpenID, QQOpenID, isChecked, openId and openIdType. It
     * prints isVerifyIDCard under the label iDCardVerify and isSafePw without quotes, and a null
     * string appears as the text null.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "userGUID='" + userGUID + '\'' +
                ", parentUserGUID='" + parentUserGUID + '\'' +
                ", userName='" + userName + '\'' +
                ", mobileNum='" + mobileNum + '\'' +
                ", idCard='" + idCard + '\'' +
                ", brithDay='" + brithDay + '\'' +
                ", userAddress='" + userAddress + '\'' +
                ", idWeiXin='" + idWeiXin + '\'' +
                ", idZhiFuBao='" + idZhiFuBao + '\'' +
                ", integral=" + integral+
                ", balance=" + balance +
                ", userPassWord='" + userPassWord + '\'' +
                ", isSafePw=" + isSafePw +
                ", token='" + token + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", checkCode='" + checkCode + '\'' +
                ", bankCardGUID='" + bankCardGUID + '\'' +
                ", remarks=" + remarks +
                ", recommendMobileNum='" + recommendMobileNum + '\'' +
                ", userSex=" + userSex +
                ", userRealName='" + userRealName + '\'' +
                ", iDCardVerify=" + isVerifyIDCard +
                ", customerStaus=" + customerStaus +
                ", parterLevel=" + parterLevel +
                '}';
    }
}
