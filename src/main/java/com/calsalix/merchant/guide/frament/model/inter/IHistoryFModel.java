package com.calsalix.merchant.guide.frament.model.inter;

import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;

/**
 * 今日导购Fmodel
 * */
public interface IHistoryFModel {
    <T> void settodayuser(String online, String stars, String orderBy, String havephone, String interactivestate, CallBack callBack);
}
