package com.welnenex.ks.util;

/**
 * The formatting and toast helpers under the name some screens use; each call is answered by
 * CommonUtils, so both names give the same text.
 */
public class PriceFormatter {

    public static int dpToPx(int dp) {
        return CommonUtils.dpToPx(dp);
    }

    public static String formatPrice(double price) {
        return CommonUtils.formatPrice(price);
    }

    public static String formatInt(int value) {
        return CommonUtils.formatInt(value);
    }

    public static String formatDate(String time) {
        return CommonUtils.formatDate(time);
    }

    /**
     * A whole amount (the kailedou count of a record) is written as formatInt writes it.
     */
    public static String formatDate(int amount) {
        return CommonUtils.formatInt(amount);
    }

    public static String formatDateTime(String time) {
        return CommonUtils.formatDateTime(time);
    }

    public static void showToast(String msg) {
        CommonUtils.showToast(msg);
    }
}
