/*
 * Forwards five customer-list filter strings to a TodayUserFModelImpl and reports the outcome to
 * the ITodayUserFView given at construction. The view's response receives either the payload or
 * the Throwable, distinguished only by the integer flag.
 */
package com.calsalix.merchant.guide.frament.presenter.impl;

import com.calsalix.merchant.guide.frament.model.impl.TodayUserFModelImpl;
import com.calsalix.merchant.guide.frament.model.inter.ITodayUserFModel;
import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;
import com.calsalix.merchant.guide.frament.presenter.inter.ITodayUserFPresenter;
import com.calsalix.merchant.guide.frament.view.inter.ITodayUserFView;

/**
 * 历史顾客
 * */
public class TodayUserFPresenterImpl implements ITodayUserFPresenter {
    private ITodayUserFModel mITodayUserFModel;
    private ITodayUserFView mITodayUserFView;

    public TodayUserFPresenterImpl(ITodayUserFView iTodayUserFView) {
        mITodayUserFView=iTodayUserFView;
        // The concrete TodayUserFModelImpl is fixed here rather than injected.
        mITodayUserFModel = new TodayUserFModelImpl();
    }

    @Override
    public void gettodayuser(String online, String  stars, String orderBy, String havephone, String interactivestate) {
        // All five filter strings are forwarded unchanged. Flag 0 carries the payload and 1
        // carries the Throwable.
        mITodayUserFModel.settodayuser(online, stars, orderBy,havephone,interactivestate, new CallBack() {
            @Override
            public void onSuccess(Object instance) {
                // Because the raw CallBack yields Object, the view must cast the payload itself
                // after checking that the flag is 0.
                mITodayUserFView.response(instance, 0);
            }

            @Override
            public void onError(Throwable error) {
                mITodayUserFView.response(error, 1);
            }
        });
    }
}
