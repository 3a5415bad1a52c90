/*
 * Declares one call that loads today's users filtered by five string parameters.
 */
package com.calsalix.merchant.guide.frament.presenter.inter;

/**
 * Same parameters as IHistoryFPresenter.
 */
public interface ITodayUserFPresenter {
    void gettodayuser(String online, String stars, String orderBy, String havephone, String interactivestate);
}
