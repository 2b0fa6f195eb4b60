package com.welnenex.ks.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 验证码
 */
public class CheckCodeResult {
    /**
     * 验证码功能标识
     */
    @SerializedName("FunctionID")
    public String functionID;
}
