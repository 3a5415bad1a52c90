/*
 * Model for setting a password; its CallBack comes from the frament.presenter.callback package,
 * not presenter.callback.
 */
package com.calsalix.merchant.guide.model.inter;

import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;

public interface ISetingPaswdAModel {
    <T> void setingpswd(String userId, String password, String loginUserId, String phone, CallBack callBack);
}
