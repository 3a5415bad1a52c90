/*
 * Holds a single count: code, a loosely typed msg, and data as an int, so an absent data value
 * reads as 0 rather than null.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 参与用户数
 */

public class QueryBean {

    private int code;
    private Object msg;
    private int data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
