package com.calsalix.merchant.guide.frament.model.inter;

import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;

/**
 * 个人IModel
 * */
public interface IUserMessageAModel {
    <T> void setuser(CallBack callBack);
}
