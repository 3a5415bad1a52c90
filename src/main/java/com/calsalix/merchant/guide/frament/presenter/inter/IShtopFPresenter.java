package com.calsalix.merchant.guide.frament.presenter.inter;

/**
 * The search keyword is always scoped to one storeId.
 */
public interface IShtopFPresenter {
    void getquery(String keyword, String storeId);
}
