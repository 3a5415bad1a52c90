/*
 * Carries only the code and msg of a reply with no data body; msg is an Object and stays null
 * until set.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 手机号校验 / 短信验证码
 */

public class SmsPhoneBean {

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
