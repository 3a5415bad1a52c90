/*
 * Holds a poster result: code, msg, and data as one String. The caller must decode the image
 * before it can be shown, and data is null when absent.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 小程序码海报
 */

public class PosterzxBean {

    private int code;
    private Object msg;
    /**
     * data is the image as Base64 text.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
