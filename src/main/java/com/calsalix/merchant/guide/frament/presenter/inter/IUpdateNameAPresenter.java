package com.calsalix.merchant.guide.frament.presenter.inter;

/**
 * Only the new name is passed; any other values come from the implementation.
 */
public interface IUpdateNameAPresenter {
    void setuser(String name);
}
