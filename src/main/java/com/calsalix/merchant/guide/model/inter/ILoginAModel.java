/*
 * Login model taking either a phone alone or a phone and password, each reporting its result
 * through CallBack.
 */
package com.calsalix.merchant.guide.model.inter;

import com.calsalix.merchant.guide.presenter.callback.CallBack;

public interface ILoginAModel {
    <T> void setLoginphone(String phone, CallBack callBack);
    <T> void setLoginpass(String phone, String password, CallBack callBack);
}
