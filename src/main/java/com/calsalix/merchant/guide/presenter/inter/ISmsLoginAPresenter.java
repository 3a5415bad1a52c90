package com.calsalix.merchant.guide.presenter.inter;

public interface ISmsLoginAPresenter {

    void getsmslogin(String phone, String code);

    //获取登录
    void getLogin(String type, String pawd);
}
