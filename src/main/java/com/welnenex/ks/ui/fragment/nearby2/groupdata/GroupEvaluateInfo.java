/*
 * Holds one user review of a group-purchase order, parsed by Gson and carried between Android
 * components as a Parcelable. It has the project and merchant scores, the review text and time,
 * and the merchant's reply. Gson assigns the private fields by their SerializedName keys, so there
 * are no setters. The Parcel constructor and writeToParcel share one fixed order of seventeen
 * values, so a new field has to go in at the same position in both.
 */
package com.welnenex.ks.ui.fragment.nearby2.groupdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 评价信息
 */
public class GroupEvaluateInfo implements Parcelable {

    /**
     * Each JSON key is matched exactly as written, and renaming the Java field beside it has no
     * effect on parsing.
     */
    @SerializedName("GroupPurchaseOrderEvaluateInfoGUID")
    private String evaluateInfoGuid;
    @SerializedName("GroupPurchaseOrderGUID")
    private String orderGuid;
    @SerializedName("GroupPurchaseProjectGUID")
    private String projectGuid;
    @SerializedName("MerchantInfoGUID")
    private String merchantGuid;
    @SerializedName("UserGUID")
    private String userGuid;
    @SerializedName("OrderCode")
    private String orderCode;
    @SerializedName("ProjectName")
    private String projectName;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("PhotoPath")
    private String photoPath;
    /**
     * Stored as an int flag, and parcelled with writeInt and readInt rather than as a boolean.
     */
    @SerializedName("IsAnonymous")
    private int isAnonymous;
    /**
     * Both scores are floats, so a JSON value such as 4.5 keeps its fraction, and they are
     * parcelled with writeFloat and readFloat to match.
     */
    @SerializedName("ProjectScore")
    private float projectScore;
    @SerializedName("MerchantScore")
    private float merchantScore;
    @SerializedName("EvaluateMessage")
    private String evaluateMessage;
    @SerializedName("EvaluateTime")
    private String evaluateTime;
    @SerializedName("EvaluateAnswerMessage")
    private String evaluateAnswerMessage;
    @SerializedName("EvaluateAnswerTime")
    private String evaluateAnswerTime;
    @SerializedName("Remarks")
    private String remarks;

    public GroupEvaluateInfo() {
    }

    /**
     * Mirrors writeToParcel one to one: nine strings, then isAnonymous, then the two float scores,
     * then four strings. Reading a type other than the one written at a position gives wrong
     * values for that field and for every field after it.
     */
    protected GroupEvaluateInfo(Parcel in) {
        evaluateInfoGuid = in.readString();
        orderGuid = in.readString();
        projectGuid = in.readString();
        merchantGuid = in.readString();
        userGuid = in.readString();
        orderCode = in.readString();
        projectName = in.readString();
        userName = in.readString();
        photoPath = in.readString();
        isAnonymous = in.readInt();
        projectScore = in.readFloat();
        merchantScore = in.readFloat();
        evaluateMessage = in.readString();
        evaluateTime = in.readString();
        evaluateAnswerMessage = in.readString();
        evaluateAnswerTime = in.readString();
        remarks = in.readString();
    }

    public String getUserName() {
        return userName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public float getProjectScore() {
        return projectScore;
    }

    public String getEvaluateMessage() {
        return evaluateMessage;
    }

    /**
     * Zero because nothing here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getEvaluateTime() {
        return evaluateTime;
    }

    public String getEvaluateAnswerMessage() {
        return evaluateAnswerMessage;
    }

    /**
     * Prints all seventeen fields and shows nulls as the text null; its label is EvaluateInfo, not
     * the class name, which matters when searching logs.
     */
    @Override
    public String toString() {
        return "EvaluateInfo{" +
                "groupEvaluateGUID='" + evaluateInfoGuid + '\'' +
                ", groupOrderGUID='" + orderGuid + '\'' +
                ", groupProjectGUID='" + projectGuid + '\'' +
                ", merchantGUID='" + merchantGuid + '\'' +
                ", userGUID='" + userGuid + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", projectName='" + projectName + '\'' +
                ", userName='" + userName + '\'' +
                ", photoPath='" + photoPath + '\'' +
                ", isAnonymous=" + isAnonymous +
                ", projectScore=" + projectScore +
                ", merchantScore=" + merchantScore +
                ", evaluateMessage='" + evaluateMessage + '\'' +
                ", evaluateTime='" + evaluateTime + '\'' +
                ", evaluateAnswerMessage='" + evaluateAnswerMessage + '\'' +
                ", evaluateAnswerTime='" + evaluateAnswerTime + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }

    /**
     * Writes the fields in declaration order, which lets the Parcel constructor be checked against
     * it line by line.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(evaluateInfoGuid);
        dest.writeString(orderGuid);
        dest.writeString(projectGuid);
        dest.writeString(merchantGuid);
        dest.writeString(userGuid);
        dest.writeString(orderCode);
        dest.writeString(projectName);
        dest.writeString(userName);
        dest.writeString(photoPath);
        dest.writeInt(isAnonymous);
        dest.writeFloat(projectScore);
        dest.writeFloat(merchantScore);
        dest.writeString(evaluateMessage);
        dest.writeString(evaluateTime);
        dest.writeString(evaluateAnswerMessage);
        dest.writeString(evaluateAnswerTime);
        dest.writeString(remarks);
    }

    /**
     * GroupRatingInfo reads this class with readParcelable, which reaches this CREATOR field by
     * reflection, so its name and modifiers must stay as they are.
     */
    public static final Creator<GroupEvaluateInfo> CREATOR = new Creator<GroupEvaluateInfo>() {
        @Override
        public GroupEvaluateInfo createFromParcel(Parcel in) {
            return new GroupEvaluateInfo(in);
        }

        @Override
        public GroupEvaluateInfo[] newArray(int size) {
            return new GroupEvaluateInfo[size];
        }
    };
}
