package com.calsalix.merchant.guide.presenter.inter;

public interface ISetingPaswdAPresenter {

    void getingpswd(String phone, String smscode, String code, String passd);
}
