package com.calsalix.merchant.guide.frament.presenter.inter;

/**
 * Only the individualId is passed; any other values come from the implementation.
 */
public interface IUpdateNameAPresenter {
    void setuser(String individualId);
}
