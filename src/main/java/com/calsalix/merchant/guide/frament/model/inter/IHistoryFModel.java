package com.calsalix.merchant.guide.frament.model.inter;

import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;

/**
 * 今日导购Fmodel
 * */
public interface IHistoryFModel {
    <T> void settodayuser(String sellerNo, String storeId, String statisticsTime, String pageNo, String pageSize, CallBack callBack);
}
