/*
 * Connects a history view to a HistoryFModelImpl that the presenter builds itself. gettodayuser
 * hands five filter strings to the model unchanged and relays the model's callback to the view's
 * response method, tagged 0 for success or 1 for error.
 */
package com.calsalix.merchant.guide.frament.presenter.impl;

import com.calsalix.merchant.guide.frament.model.impl.HistoryFModelImpl;
import com.calsalix.merchant.guide.frament.model.inter.IHistoryFModel;
import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;
import com.calsalix.merchant.guide.frament.presenter.inter.IHistoryFPresenter;
import com.calsalix.merchant.guide.frament.view.inter.IHistoryFView;

/**
 * 今日导购Fpresenter
 * */
public class HistoryFPresenterImpl implements IHistoryFPresenter {
    private IHistoryFModel mIHistoryFModel;
    private IHistoryFView mIHistoryFView;

    public HistoryFPresenterImpl(IHistoryFView iHistoryFView) {
        mIHistoryFView=iHistoryFView;
        mIHistoryFModel = new HistoryFModelImpl();
    }

    @Override
    public void gettodayuser(String online,String stars,String orderBy,String havephone,String interactivestate) {
        // The anonymous CallBack is raw, so the payload arrives as Object; the view must check the
        // flag before casting, since flag 1 carries a Throwable instead.
        mIHistoryFModel.settodayuser(online, stars, orderBy,havephone,interactivestate, new CallBack() {
            @Override
            public void onSuccess(Object instance) {
                mIHistoryFView.response(instance, 0);
            }

            @Override
            public void onError(Throwable error) {
                mIHistoryFView.response(error, 1);
            }
        });
    }
}
