package com.calsalix.merchant.guide.model.inter;

import com.calsalix.merchant.guide.presenter.callback.CallBack;

/**
 * Model for a detail lookup and a keyword-filtered consumer list, answered through CallBack.
 */
public interface IVrWebAModel {
    <T> void setdetail(String Player, CallBack callBack);
    <T> void setconsumerList(String key_word, CallBack callBack);
}
