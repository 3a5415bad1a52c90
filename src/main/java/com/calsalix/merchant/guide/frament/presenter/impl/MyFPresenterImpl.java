/*
 * Relays the result of the model's argument-free setuser call to the IMyFView given at
 * construction, as response(payload, 0) on success or response(error, 1) on failure.
 */
package com.calsalix.merchant.guide.frament.presenter.impl;

import com.calsalix.merchant.guide.frament.model.impl.MyFModelImpl;
import com.calsalix.merchant.guide.frament.model.inter.IMyFModel;
import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;
import com.calsalix.merchant.guide.frament.presenter.inter.IMyFPresenter;
import com.calsalix.merchant.guide.frament.view.inter.IMyFView;

/**
 * 我的
 * */
public class MyFPresenterImpl implements IMyFPresenter {
    private IMyFModel mIMyFModel;
    private IMyFView mIMyFView;

    public MyFPresenterImpl(IMyFView iMyFView) {
        mIMyFView=iMyFView;
        // The model is created here rather than passed in, so each presenter instance owns its own
        // MyFModelImpl.
        mIMyFModel = new MyFModelImpl();
    }

    @Override
    public void getuser() {
        mIMyFModel.setuser(new CallBack() {
            @Override
            public void onSuccess(Object instance) {
                mIMyFView.response(instance, 0);
            }

            @Override
            public void onError(Throwable error) {
                mIMyFView.response(error, 1);

            }
        });
    }
}
