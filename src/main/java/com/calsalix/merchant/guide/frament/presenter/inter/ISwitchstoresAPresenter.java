package com.calsalix.merchant.guide.frament.presenter.inter;

/**
 * getswich takes no arguments, while the save call carries the ids and the secret explicitly.
 */
public interface ISwitchstoresAPresenter {
    void getswich();
    void getswichsave(String staffId, String userId,String clientId,String nodeId,String secret);
}
