package com.calsalix.merchant.guide.presenter.inter;

public interface IVrWebAPresenter {
    void getconsumerList(String type);

    void getdetail(String type);

}
