/*
 * Presenter for the main screen. It asks its own MainAModelImpl for version information and for
 * saving device registration details. The version reply goes to response and the save reply goes
 * to responsesave, each flagged 0 with data on success or 1 with the Throwable on error.
 */
package com.calsalix.merchant.guide.presenter.impl;

import com.calsalix.merchant.guide.model.impl.MainAModelImpl;
import com.calsalix.merchant.guide.model.inter.IMainAModel;
import com.calsalix.merchant.guide.presenter.callback.CallBack;
import com.calsalix.merchant.guide.presenter.inter.IMainAPresenter;
import com.calsalix.merchant.guide.view.inter.IMainAView;

public class MainAPresenterImpl implements IMainAPresenter {

    private IMainAView mIMainAView;
    private IMainAModel mIMainAModel;


    public MainAPresenterImpl(IMainAView iMainAView) {
        mIMainAView = iMainAView;
        mIMainAModel = new MainAModelImpl();
    }

    @Override
    public void getversion(String platform, String appType) {
        // Platform and app type are forwarded unchanged; the version result, or the error, reaches
        // response.
        mIMainAModel.setversion(platform, appType, new CallBack() {
            @Override
            public void onSuccess(Object data) {
                mIMainAView.response(data, 0);
            }

            @Override
            public void onError(Throwable e) {
                mIMainAView.response(e, 1);
            }
        });
    }

    @Override
    public void getsave(String staffId, String deviceId, String registrationId, String deviceType) {
        // The four identifiers are passed in the same order the model declares, and the outcome is
        // reported only through responsesave.
        mIMainAModel.setsave(staffId, deviceId, registrationId, deviceType, new CallBack() {
            @Override
            public void onSuccess(Object data) {
                mIMainAView.responsesave(data, 0);
            }

            @Override
            public void onError(Throwable e) {
                mIMainAView.responsesave(e, 1);
            }
        });
    }

}
