/*
 * Carries one version-update record that Gson fills from the Title, VersionName, VersionCode,
 * DownUrl, AutoUp and RenewInfo keys; toString prints all six fields. It is Serializable with a
 * fixed serialVersionUID, so Java serialization reads back only into a class declaring that same
 * ID.
 */
package com.welnenex.ks.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VresionUpdateInfo implements Serializable{
    public static final long serialVersionUID = 3L;
    @SerializedName("Title")
    public String title;
    @SerializedName("VersionName")
    public String versionName;
    @SerializedName("VersionCode")
    public int versionCode;
    @SerializedName("DownUrl")
    public String downUrl;
    @SerializedName("AutoUp")
    public int autoUp;
    @SerializedName("RenewInfo")
    public String renewInfo;

    public VresionUpdateInfo() {
    }

    @Override
    public String toString() {
        return "VresionUpdateInfo{" +
                "title='" + title + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", downUrl='" + downUrl + '\'' +
                ", autoUp=" + autoUp +
                ", renewInfo='" + renewInfo + '\'' +
                '}';
    }
}
