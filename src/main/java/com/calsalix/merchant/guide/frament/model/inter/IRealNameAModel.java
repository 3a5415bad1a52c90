package com.calsalix.merchant.guide.frament.model.inter;

import com.calsalix.merchant.guide.presenter.callback.CallBack;

/**
 * 账户IMODEL
 * */
public interface IRealNameAModel {
    <T> void setrealname(String imgfornt, String imgopposite, String name, String idcard, String token, CallBack callBack);
    <T> void setaccountIdentity(String accountNo,String authenticationStatus ,String token, CallBack callBack);
    <T> void setuserSign(String userId, String o, CallBack callBack);

}
