package com.calsalix.merchant.guide.frament.model.inter;

import com.calsalix.merchant.guide.presenter.callback.CallBack;

/**
 * 切换门店
 * */
public interface ISwitchstoresAModel {
    <T> void setswich(CallBack callBack);
    <T> void setswichsave(String staffId, String userId, String clientId, String nodeId, String secret, CallBack callBack);
}
