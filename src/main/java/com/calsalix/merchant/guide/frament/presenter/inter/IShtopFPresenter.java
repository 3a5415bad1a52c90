package com.calsalix.merchant.guide.frament.presenter.inter;

/**
 * Queries the counts for one month range and query type.
 */
public interface IShtopFPresenter {
    void getquery(String querymonth, String queryType);
}
