/*
 * Model side of password reset: requesting a code for a phone, checking an SMS code with or
 * without a type, and setting a new password.
 */
package com.calsalix.merchant.guide.model.inter;

import com.calsalix.merchant.guide.presenter.callback.CallBack;

public interface IForgetPasswordAModel {
    <T> void setLoginphone(String phone, CallBack callBack);
    <T> void setsmslogin(String phone, String type, String code, CallBack callBack);
    <T> void setsmslogin(String phone, String code, CallBack callBack);
    <T> void setpaswd(String phone,String code, String password, CallBack callBack);
}
