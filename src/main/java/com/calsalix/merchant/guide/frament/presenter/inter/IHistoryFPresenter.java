package com.calsalix.merchant.guide.frament.presenter.inter;

/**
 * Takes a date range and page as plain strings, plus an individualId.
 */
public interface IHistoryFPresenter {
    void gettodayuser(String token, String individualId, String beginTime, String endTime, String page);
}
