package com.calsalix.merchant.guide.presenter.inter;

public interface IMainAPresenter {

    //获取版本
    void getversion(String varson, String type);

    void getsave(String content, String type, String bizId, String clientTypeId);


}
