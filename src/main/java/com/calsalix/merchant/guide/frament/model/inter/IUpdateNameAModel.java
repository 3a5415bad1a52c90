package com.calsalix.merchant.guide.frament.model.inter;

import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;

/**
 * 姓名IModel
 * */
public interface IUpdateNameAModel {
    <T> void setuser(String name, CallBack callBack);
}
