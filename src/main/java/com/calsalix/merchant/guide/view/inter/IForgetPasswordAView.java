/*
 * Declares view callbacks where request(what) returns a typed value and the others receive a
 * generic result tagged by a what code from 0 to 2.
 */
package com.calsalix.merchant.guide.view.inter;

/**
 * 忘记密码
 */
public interface IForgetPasswordAView {
    static final int REQUEST_ONE = 0;
    static final int REQUEST_TWO = 1;
    static final int REQUEST_THREE = 2;
    static final int RESPONSE_ONE = 0;
    static final int RESPONSE_TWO = 1;
    static final int RESPONSE_THREE = 2;

    <T> T request(int what);
    <T> void response(T t, int what);
    <T> void getresponsesms(T t, int what);
    <T> void responsesms(T t, int what);
    <T> void yzpassword(T t, int what);
}
