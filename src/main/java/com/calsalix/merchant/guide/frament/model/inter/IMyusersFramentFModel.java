package com.calsalix.merchant.guide.frament.model.inter;

import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;

/**
 * 顾客停留
 * */
public interface IMyusersFramentFModel {
    <T> void setuser(CallBack callBack);
}
