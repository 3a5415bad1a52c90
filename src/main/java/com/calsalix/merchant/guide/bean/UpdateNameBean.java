/*
 * Carries only the code and msg of a reply with no data; msg is an Object and stays null until
 * set.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 修改姓名
 */

public class UpdateNameBean {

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
