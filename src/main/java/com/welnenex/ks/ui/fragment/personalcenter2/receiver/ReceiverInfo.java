/*
 * Reads the receiver's name, mobile number and address from stored preferences through SpUtils,
 * falling back from one key to another. It also tidies address text for display, or splits it into
 * two fields. Every method is static and returns empty strings rather than null.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.receiver;

import com.welnenex.ks.util.SpUtils;

public class ReceiverInfo {

    /**
     * Tries user_receiver_name, then userrealname, skipping each when it is null or empty. It then
     * tries user_name, which is skipped only when it is null or the text "null". The chosen value
     * is trimmed.
     */
    public static String getReceiverName() {
        String receiverName = SpUtils.getString2("user_receiver_name");
        if (receiverName != null && !receiverName.equals("")) {
            return receiverName.trim();
        } else {
            String realName = SpUtils.getString2("userrealname");
            if (realName != null && !realName.equals("")) {
                return realName.trim();
            } else {
                String userName = SpUtils.getString2("user_name");
                if (userName != null && !userName.equals("null")) {
                    return userName.trim();
                }
            }
        }
        return "";
    }

    /**
     * Uses user_receive_mobilenum unless it is null or empty; otherwise uses user_moble unless it
     * is null or the text "null". The result is trimmed.
     */
    public static String getReceiverMobile() {
        String mobile = SpUtils.getString2("user_receive_mobilenum");
        if (mobile != null && !mobile.equals("")) {
            return mobile.trim();
        } else {
            String moble = SpUtils.getString2("user_moble");
            if (moble != null && !moble.equals("null")) {
                return moble.trim();
            }
        }
        return "";
    }

    public static String getAddress() {
        String address = SpUtils.getString2("userAddress");
        return formatAddress(address);
    }

    /**
     * Null input, the text "null" and blank input all give "". Inner line breaks become comma
     * separators, so "Room 5\nMain St" becomes "Room 5, Main St".
     */
    public static String formatAddress(String address) {
        if (address != null && !address.equals("null") && !address.trim().equals("\n")) {
            address = address.trim();
            if (address.startsWith("\n") || address.endsWith("\n")) {
                address = address.replace("\n", "");
            } else {
                address = address.replace("\n", ", ");
            }
            return address;
        }
        return "";
    }

    /**
     * The first piece separated by a comma or newline goes to index 0, and all later pieces are
     * joined with no separator into index 1. Example: "A,B\nC" gives ["A", "BC"]. "A," splits into
     * one piece, because split drops trailing empty strings, so it gives ["", "A"]. Input with no
     * comma or newline gives two empty strings.
     */
    public static String[] splitTwoParts(String address) {
        String str = "";
        if (address != null && !address.equals("null") && !address.equals(",")) {
            str = address.trim();
        }
        String[] split2Strs = new String[2];
        split2Strs[0] = "";
        split2Strs[1] = "";
        if (str != null && (str.contains(",") || str.contains("\n"))) {
            String[] split = str.split("\n|,");
            int len = split.length;
            if (len == 1) {
                String s = split[0];
                split2Strs[1] = s != null && !s.trim().equals("null") ? s.trim() : "";
            } else if (len > 1) {
                for (int i = 0; i < len; i++) {
                    String s = split[i];
                    if (i == 0) {
                        split2Strs[0] += s != null && !s.trim().equals("null") ? s.trim() : "";
                    } else {
                        split2Strs[1] += s != null && !s.trim().equals("null") ? s.trim() : "";
                    }
                }
            }
        }
        return split2Strs;
    }
}
