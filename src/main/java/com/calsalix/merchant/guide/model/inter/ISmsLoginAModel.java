package com.calsalix.merchant.guide.model.inter;

import com.calsalix.merchant.guide.presenter.callback.CallBack;

/**
 * Login model that sends the SMS code and logs in with it, each answering through CallBack.
 */
public interface ISmsLoginAModel {
    <T> void setsmslogin(String phone, String type, CallBack callBack);
    <T> void setLoginpass(String phone, String code, CallBack callBack);
}
