package com.calsalix.merchant.guide.frament.presenter.inter;

/**
 * Takes the five list filters as plain strings.
 */
public interface IHistoryFPresenter {
    void gettodayuser(String online, String stars, String orderBy, String havephone, String interactivestate);
}
