/*
 * Requests data for a given sortType from a ScenHomeFramentFModelImpl and passes the outcome to
 * the IScenHomeFramentFView supplied at construction. The view's single response method receives
 * both the success and the error paths, so it must branch on the flag.
 */
package com.calsalix.merchant.guide.frament.presenter.impl;

import com.calsalix.merchant.guide.frament.model.impl.ScenHomeFramentFModelImpl;
import com.calsalix.merchant.guide.frament.model.inter.IScenHomeFramentFModel;
import com.calsalix.merchant.guide.frament.presenter.inter.IScenHomeFramentFPresenter;
import com.calsalix.merchant.guide.frament.view.inter.IScenHomeFramentFView;
import com.calsalix.merchant.guide.presenter.callback.CallBack;

/**
 * 主页fpresenter
 * */
public class ScenHomeFramentFPresenterImpl implements IScenHomeFramentFPresenter {
    private IScenHomeFramentFModel mIScenHomeFramentFModel;
    private IScenHomeFramentFView mIScenHomeFramentFView;

    public ScenHomeFramentFPresenterImpl(IScenHomeFramentFView iScenHomeFramentFView) {
        mIScenHomeFramentFView=iScenHomeFramentFView;
        // The model is built here, one per presenter, with no way to inject another.
        mIScenHomeFramentFModel = new ScenHomeFramentFModelImpl();
    }

    @Override
    public void getLscenhome(String sortType) {
        // sortType is passed through unchanged. The view gets 0 with the payload on success and
        // 1 with the Throwable on error.
        mIScenHomeFramentFModel.setscenhome(sortType, new CallBack() {
            @Override
            public void onSuccess(Object instance) {
                mIScenHomeFramentFView.response(instance,0);
            }

            @Override
            public void onError(Throwable error) {
                mIScenHomeFramentFView.response(error,1);
            }
        });
    }
}
