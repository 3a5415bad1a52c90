/*
 * Runs two independent requests on one SwitchstoresAModelImpl. getswich sends no arguments and
 * answers on the view's response method, while getswichsave forwards five strings and answers on
 * responseshop. Both use flag 0 for the payload and flag 1 for the Throwable, and neither call
 * depends on the other having run.
 */
package com.calsalix.merchant.guide.frament.presenter.impl;

import com.calsalix.merchant.guide.frament.model.impl.SwitchstoresAModelImpl;
import com.calsalix.merchant.guide.frament.model.inter.ISwitchstoresAModel;
import com.calsalix.merchant.guide.frament.presenter.inter.ISwitchstoresAPresenter;
import com.calsalix.merchant.guide.frament.view.inter.ISwitchstoresAView;
import com.calsalix.merchant.guide.presenter.callback.CallBack;

/**
 * 切换门店
 * */
public class SwitchstoresAPresenterImpl implements ISwitchstoresAPresenter {
    private ISwitchstoresAModel mISwitchstoresAModel;
    private ISwitchstoresAView mISwitchstoresAView;

    public SwitchstoresAPresenterImpl(ISwitchstoresAView iSwitchstoresAView) {
        mISwitchstoresAView=iSwitchstoresAView;
        mISwitchstoresAModel = new SwitchstoresAModelImpl();
    }

    @Override
    public void getswich() {
        mISwitchstoresAModel.setswich(new CallBack() {
            @Override
            public void onSuccess(Object instance) {
                mISwitchstoresAView.response(instance, 0);
            }

            @Override
            public void onError(Throwable error) {
                mISwitchstoresAView.response(error, 1);
            }
        });
    }

    @Override
    public void getswichsave(String staffId, String userId, String clientId, String nodeId, String secret) {
        // The five strings go through in the model's declared order; because all are String,
        // swapping two would still compile and send wrong values.
        mISwitchstoresAModel.setswichsave(staffId, userId, clientId,nodeId, secret, new CallBack() {
            @Override
            public void onSuccess(Object instance) {
                mISwitchstoresAView.responseshop(instance, 0);
            }

            @Override
            public void onError(Throwable error) {
                mISwitchstoresAView.responseshop(error, 1);
            }
        });
    }

}
