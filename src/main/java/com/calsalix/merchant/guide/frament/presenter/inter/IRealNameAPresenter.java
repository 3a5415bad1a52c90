package com.calsalix.merchant.guide.frament.presenter.inter;

/**
 * Presenter for real-name verification; every input is passed as a plain string.
 */
public interface IRealNameAPresenter {
    <T> void getuserSign(String sign,String value);
    //实名认证
    void getaccountIdentity(String indetiId,String name, String company);
    void setrealname(String username,String photourl,String icopurl,String cardnum,String cardname);

}
