/*
 * Carries a shopping cart response read by Gson: a list of CommonInfo items, a token and an int
 * state.
 */
package com.welnenex.ks.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 购物车
 */
public class ShoppingCartInfo {

    @Override
    public String toString() {
        return "ShoppingCartInfo{" +
                "scinfo=" + scinfo +
                ", token='" + token + '\'' +
                ", state=" + state +
                '}';
    }

    /**
     * scinfo and state carry no SerializedName, so Gson matches the keys scinfo and state exactly,
     * while token is read from Token.
     */
    private List<CommonInfo> scinfo;
    @SerializedName("Token")
    private String token;
    private int state;

    public List<CommonInfo> getScinfo() {
        return scinfo;
    }

    public int getState() {
        return state;
    }

    public String getToken() {
        return token;
    }

    public void setScinfo(List<CommonInfo> scinfo) {
        this.scinfo = scinfo;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
