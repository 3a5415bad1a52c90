/*
 * Declares two void presenter calls on a phone number, one with a type and one with a code.
 */
package com.calsalix.merchant.guide.presenter.inter;

public interface ISmsLoginAPresenter {

    void getsmslogin(String phone, String type);

    //获取登录
    void getLogin(String phone, String code);
}
