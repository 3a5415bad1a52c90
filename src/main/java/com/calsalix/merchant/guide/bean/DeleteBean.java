/*
 * Holds a result of only a numeric code and a msg of any type, and code reads 0 when it was never
 * set.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 通用结果（删除银行卡 / 设备登记）
 */

public class DeleteBean {

    private int code;
    private Object msg;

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
}
