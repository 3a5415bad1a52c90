package com.calsalix.merchant.guide.frament.presenter.inter;

/**
 * Loads home data for the single id passed in.
 */
public interface IScenHomeFramentFPresenter {
    void getLscenhome(String bonzID);
}
