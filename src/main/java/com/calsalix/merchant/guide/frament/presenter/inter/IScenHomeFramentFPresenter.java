package com.calsalix.merchant.guide.frament.presenter.inter;

/**
 * Loads the scene list in the order given by sortType.
 */
public interface IScenHomeFramentFPresenter {
    void getLscenhome(String sortType);
}
