package com.calsalix.merchant.guide.frament.model.inter;

import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;

/**
 * 我的fmodel
 * */
public interface IMyFModel {
    <T> void setuser(CallBack callBack);
}
