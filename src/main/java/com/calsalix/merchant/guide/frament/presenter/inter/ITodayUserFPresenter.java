package com.calsalix.merchant.guide.frament.presenter.inter;

/**
 * Same parameter order as IHistoryFPresenter, but keyed by userId instead.
 */
public interface ITodayUserFPresenter {
    void gettodayuser(String token, String userId, String beginTime, String endTime, String page);
}
