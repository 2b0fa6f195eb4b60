package com.welnenex.ks.bean;

/**
 * Envelope of every server response: status 1 is success, result carries the payload, and a
 * non-empty token replaces the stored login token.
 */
public class HttpResult<T> {

    public int status;

    public String msg;

    public String error_code;

    public T result;

    public String token;

    @Override
    public String toString() {
        return "HttpResult{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", error_code='" + error_code + '\'' +
                ", result=" + result +
                ", token='" + token + '\'' +
                '}';
    }
}
