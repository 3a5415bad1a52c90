/*
 * Holds a real-name submission result: code, msg, and data as a single String, which is null when
 * the result carries no id. An unset code reads as 0.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 提交实名信息
 */

public class RealNameBean {

    private int code;
    private Object msg;
    /**
     * data is the individualId as a plain string.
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
