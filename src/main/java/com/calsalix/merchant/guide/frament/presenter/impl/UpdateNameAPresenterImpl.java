/*
 * Sends a single name string to an UpdateNameAModelImpl and passes the model's answer to the
 * IUpdateNameAView supplied at construction, using response with flag 0 for success and 1 for
 * error.
 */
package com.calsalix.merchant.guide.frament.presenter.impl;

import com.calsalix.merchant.guide.frament.model.impl.UpdateNameAModelImpl;
import com.calsalix.merchant.guide.frament.model.inter.IUpdateNameAModel;
import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;
import com.calsalix.merchant.guide.frament.presenter.inter.IUpdateNameAPresenter;
import com.calsalix.merchant.guide.frament.view.inter.IUpdateNameAView;

/**
 * 姓名PRESENTER
 * */
public class UpdateNameAPresenterImpl implements IUpdateNameAPresenter {
    private IUpdateNameAModel mIUpdateNameAModel;
    private IUpdateNameAView mIUpdateNameAView;

    public UpdateNameAPresenterImpl(IUpdateNameAView iUpdateNameAView) {
        mIUpdateNameAView=iUpdateNameAView;
        mIUpdateNameAModel = new UpdateNameAModelImpl();
    }

    @Override
    public void setuser(String name) {
        // The name is forwarded unchanged; there is no null or blank check here, so any such value
        // reaches the model as is.
        mIUpdateNameAModel.setuser(name, new CallBack() {
            @Override
            public void onSuccess(Object instance) {
                mIUpdateNameAView.response(instance, 0);
            }

            @Override
            public void onError(Throwable error) {
                mIUpdateNameAView.response(error, 1);
            }
        });
    }
}
