/*
 * Presenter for a scene view. It asks its own VrWebAModelImpl for a scene's detail or its consumer
 * list by scene ID. Consumer-list replies go to response and detail replies go to responsedetail,
 * each flagged 0 with data or 1 with the Throwable.
 */
package com.calsalix.merchant.guide.presenter.impl;

import com.calsalix.merchant.guide.model.impl.VrWebAModelImpl;
import com.calsalix.merchant.guide.model.inter.IVrWebAModel;
import com.calsalix.merchant.guide.presenter.callback.CallBack;
import com.calsalix.merchant.guide.presenter.inter.IVrWebAPresenter;
import com.calsalix.merchant.guide.view.inter.IVrWebAView;

public class VrWebAPresenterImpl implements IVrWebAPresenter {

    private IVrWebAView mIVrWebAView;
    private IVrWebAModel mIVrWebAModel;


    public VrWebAPresenterImpl(IVrWebAView iVrWebAView) {
        mIVrWebAView = iVrWebAView;
        mIVrWebAModel = new VrWebAModelImpl();
    }

    @Override
    public void getconsumerList(String sceneId) {
        // The consumer list uses the general response method, so the view handles it apart from
        // the detail result.
        mIVrWebAModel.setconsumerList(sceneId, new CallBack() {
            @Override
            public void onSuccess(Object data) {
                mIVrWebAView.response(data, 0);
            }

            @Override
            public void onError(Throwable e) {
                mIVrWebAView.response(e, 1);
            }
        });
    }

    @Override
    public void getdetail(String sceneId) {
        // The detail reply goes to responsedetail; the view reads the flag to know whether it
        // received data or a Throwable.
        mIVrWebAModel.setdetail(sceneId, new CallBack() {
            @Override
            public void onSuccess(Object data) {
                mIVrWebAView.responsedetail(data, 0);
            }

            @Override
            public void onError(Throwable e) {
                mIVrWebAView.responsedetail(e, 1);
            }
        });
    }

}
