/*
 * Holds the text of a scanned code and an int type value, set and read through plain accessors.
 */
package com.welnenex.ks.bean;

/**
 * 扫码结果实体
 */
public class ScanCodeInfo {

    /**
     * 扫码结果
     */
    private String result;

    /**
     * 类型
     */
    private int codeType;

    public int getCodeType() {
        return codeType;
    }

    public String getResult() {
        return result;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
