package com.calsalix.merchant.guide.model.inter;

import com.calsalix.merchant.guide.presenter.callback.CallBack;

/**
 * Login model offering both SMS-code login and password login, each answering through CallBack.
 */
public interface ISmsLoginAModel {
    <T> void setsmslogin(String phone, String code, CallBack callBack);
    <T> void setLoginpass(String phone, String password, CallBack callBack);
}
