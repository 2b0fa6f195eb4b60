/*
 * Generic carrier that pairs an int code with an optional payload of type T; the fields are public
 * and also reachable through getters and setters, and code defaults to 0 and obj to null when a
 * constructor leaves them out.
 */
package com.welnenex.ks.bean;

public class BusObj<T> {
    public BusObj() {
    }

    public BusObj(int code) {
        this.code = code;
    }

    public BusObj(int code, T obj) {
        this.code = code;
        this.obj = obj;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }

    public int code;
    public T obj;

    @Override
    public String toString() {
        return "BusObj{" +
                "code=" + code +
                ", obj=" + obj +
                '}';
    }
}
