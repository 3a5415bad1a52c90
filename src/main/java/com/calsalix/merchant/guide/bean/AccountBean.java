/*
 * Holds the response of the real-name and logout requests: an int status code, a message of any
 * type, and data as a plain string instead of a nested object.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 实名账户 / 退出登录
 */

public class AccountBean {

    private int code;
    private Object msg;
    /**
     * data is a plain string (the account id for accountIdentity), not an object.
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
