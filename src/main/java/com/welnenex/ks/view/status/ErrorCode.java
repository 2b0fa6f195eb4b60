/*
 * Status states and the int codes StatusLayout keys its views by.
 */
package com.welnenex.ks.view.status;

public enum ErrorCode {
    CONTENT(0),
    LOADING(1),
    EMPTY(2),
    NETWORK_ERROR(3),
    OTHER_ERROR(4);


    private int code;

    ErrorCode(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
