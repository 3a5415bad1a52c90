/*
 * Declares four void presenter calls over phone, type, code and password strings; none returns a
 * value.
 */
package com.calsalix.merchant.guide.presenter.inter;

public interface IForgetPasswordAPresenter {

    void getLoginphone(String phone);

    //获取验证码
    void getsmscode(String phone, String type, String code);

    //重设密码
    void getpaswd(String phone, String code, String password);

    void getsmslogin(String phone, String code);

}
