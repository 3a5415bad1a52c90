/*
 * Queries a ShtopFModelImpl with a month and a query type and forwards the result or error to the
 * IShtopFView through its response method. The view given to the constructor is the only receiver
 * of both outcomes.
 */
package com.calsalix.merchant.guide.frament.presenter.impl;

import com.calsalix.merchant.guide.frament.model.impl.ShtopFModelImpl;
import com.calsalix.merchant.guide.frament.model.inter.IShtopFModel;
import com.calsalix.merchant.guide.frament.presenter.inter.IShtopFPresenter;
import com.calsalix.merchant.guide.frament.view.inter.IShtopFView;
import com.calsalix.merchant.guide.presenter.callback.CallBack;

/**
 * 店铺PRESENTER
 * */
public class ShtopFPresenterImpl implements IShtopFPresenter {
    private IShtopFModel mIShtopFModel;
    private IShtopFView mIShtopFView;

    public ShtopFPresenterImpl(IShtopFView iShtopFView) {
        mIShtopFView=iShtopFView;
        // Each presenter creates its own ShtopFModelImpl here.
        mIShtopFModel = new ShtopFModelImpl();
    }

    @Override
    public void getquery(String querymonth, String queryType) {
        // querymonth and queryType go as they are to the model's first and second parameters.
        // Flag 0 marks success and 1 marks error.
        mIShtopFModel.setquery(querymonth, queryType, new CallBack() {
            @Override
            public void onSuccess(Object instance) {
                mIShtopFView.response(instance, 0);
            }

            @Override
            public void onError(Throwable error) {
                mIShtopFView.response(error, 1);
            }
        });
    }
}
