/*
 * Fetches data through the model's argument-free setuser call and hands the outcome to the
 * IMyusersFramentFView passed to the constructor. A successful result arrives with flag 0 and a
 * failure arrives as the Throwable with flag 1.
 */
package com.calsalix.merchant.guide.frament.presenter.impl;

import com.calsalix.merchant.guide.frament.model.impl.MyusersFramentFModelImpl;
import com.calsalix.merchant.guide.frament.model.inter.IMyusersFramentFModel;
import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;
import com.calsalix.merchant.guide.frament.presenter.inter.IMyusersFramentFPresenter;
import com.calsalix.merchant.guide.frament.view.inter.IMyusersFramentFView;

/**
 * 顾客停留
 * */
public class MyusersFramentFPresenterImpl implements IMyusersFramentFPresenter {
    private IMyusersFramentFModel mIMyusersFramentFModel;
    private IMyusersFramentFView mIMyusersFramentFView;

    public MyusersFramentFPresenterImpl(IMyusersFramentFView iMyusersFramentFView) {
        mIMyusersFramentFView=iMyusersFramentFView;
        // The concrete MyusersFramentFModelImpl is fixed here, so it cannot be swapped without
        // editing this constructor.
        mIMyusersFramentFModel = new MyusersFramentFModelImpl();
    }

    @Override
    public void getuser() {
        // The model receives nothing but the callback, so the view alone decides what to show for
        // flag 0 or 1.
        mIMyusersFramentFModel.setuser(new CallBack() {
            @Override
            public void onSuccess(Object instance) {
                mIMyusersFramentFView.response(instance, 0);
            }

            @Override
            public void onError(Throwable error) {
                mIMyusersFramentFView.response(error, 1);

            }
        });
    }
}
