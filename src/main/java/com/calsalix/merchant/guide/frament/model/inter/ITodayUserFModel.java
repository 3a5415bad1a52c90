package com.calsalix.merchant.guide.frament.model.inter;

import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;

/**
 * 历史顾客AModel
 * */
public interface ITodayUserFModel {
    <T> void settodayuser(String tagId, String  groupId, String userId, String pageNo, String pageSize, CallBack callBack);
}
