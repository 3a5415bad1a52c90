/*
 * Declares two void presenter calls, one taking a phone and one taking a phone and password.
 */
package com.calsalix.merchant.guide.presenter.inter;

public interface ILoginAPresenter {

    void getLoginphone(String phone);

    //获取登录
    void getLogin(String phone, String password);
}
