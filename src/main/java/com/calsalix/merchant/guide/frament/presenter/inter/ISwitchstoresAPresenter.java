package com.calsalix.merchant.guide.frament.presenter.inter;

/**
 * getswich takes no arguments, while the save call carries the token explicitly.
 */
public interface ISwitchstoresAPresenter {
    void getswich();
    void getswichsave(String token, String toStoreId,String userId,String mobile,String storeName);
}
