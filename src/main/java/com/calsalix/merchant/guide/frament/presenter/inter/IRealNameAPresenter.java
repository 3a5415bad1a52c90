/*
 * Declares calls to fetch a user signature, verify real-name identity, and submit real-name
 * details with ID photos.
 */
package com.calsalix.merchant.guide.frament.presenter.inter;

public interface IRealNameAPresenter {
    <T> void getuserSign(String individualId,String accountId);
    //实名认证
    void getaccountIdentity(String individualId,String realname, String certNo);
    void setrealname(String staffId,String name,String idNum,String idPicFront,String idPicBack);

}
