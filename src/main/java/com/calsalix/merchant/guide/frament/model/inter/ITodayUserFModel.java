package com.calsalix.merchant.guide.frament.model.inter;

import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;

/**
 * 历史顾客AModel
 * */
public interface ITodayUserFModel {
    <T> void settodayuser(String online, String stars, String orderBy, String havephone, String interactivestate, CallBack callBack);
}
