/*
 * Declares one void presenter call taking a user ID, password, login user ID and phone, all as
 * strings.
 */
package com.calsalix.merchant.guide.presenter.inter;

public interface ISetingPaswdAPresenter {

    void getingpswd(String userId, String password, String loginUserId, String phone);
}
