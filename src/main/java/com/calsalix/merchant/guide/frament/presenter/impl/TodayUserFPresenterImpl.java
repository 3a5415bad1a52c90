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

    /**
     * Creates and owns its own TodayUserFModelImpl. CallBack here is the
     * frament.presenter.callback type that ITodayUserFModel declares.
     */
    public TodayUserFPresenterImpl(ITodayUserFView iTodayUserFView) {
        mITodayUserFView=iTodayUserFView;
        mITodayUserFModel = new TodayUserFModelImpl();
    }

    @Override
    public void gettodayuser(String tagId, String  groupId, String userId, String pageNo, String pageSize) {
        // All five strings, pageNo and pageSize included, are forwarded unchanged. Flag 0 carries
        // the payload and 1 carries the Throwable.
        mITodayUserFModel.settodayuser(tagId, groupId, userId,pageNo,pageSize, new CallBack() {
            @Override
            public void onSuccess(Object instance) {
                mITodayUserFView.response(instance, 0);
            }

            @Override
            public void onError(Throwable error) {
                mITodayUserFView.response(error, 1);
            }
        });
    }
}
