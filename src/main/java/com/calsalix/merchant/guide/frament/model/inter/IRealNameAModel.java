package com.calsalix.merchant.guide.frament.model.inter;

import com.calsalix.merchant.guide.presenter.callback.CallBack;

/**
 * 账户IMODEL
 * */
public interface IRealNameAModel {
    <T> void setrealname(String staffId, String name, String idNum, String idPicFront, String idPicBack, CallBack callBack);
    <T> void setaccountIdentity(String individualId,String realname ,String certNo, CallBack callBack);
    <T> void setuserSign(String individualId, String accountId, CallBack callBack);

}
