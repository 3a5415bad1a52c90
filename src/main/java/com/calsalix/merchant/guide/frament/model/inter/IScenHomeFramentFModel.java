package com.calsalix.merchant.guide.frament.model.inter;

import com.calsalix.merchant.guide.presenter.callback.CallBack;

/**
 * 主页fmodel
 * */
public interface IScenHomeFramentFModel {
    <T> void setscenhome(String sortType, CallBack callBack);
}
