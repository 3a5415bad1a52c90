package com.calsalix.merchant.guide.frament.model.inter;

import com.calsalix.merchant.guide.presenter.callback.CallBack;

/**
 * 店铺IModel
 * */
public interface IShtopFModel {
    <T> void setquery(String querymonth, String queryType, CallBack callBack);
}
