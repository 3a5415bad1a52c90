/*
 * Looks up data for a qrcodeId through a WxImageAModelImpl and forwards the outcome to the
 * IWxImageAView given at construction. Success and failure share one response method, so the view
 * must branch on the flag before using the value.
 */
package com.calsalix.merchant.guide.frament.presenter.impl;

import com.calsalix.merchant.guide.frament.model.impl.WxImageAModelImpl;
import com.calsalix.merchant.guide.frament.model.inter.IWxImageAModel;
import com.calsalix.merchant.guide.frament.presenter.inter.IWxImageAPresenter;
import com.calsalix.merchant.guide.frament.view.inter.IWxImageAView;
import com.calsalix.merchant.guide.presenter.callback.CallBack;

/**
 * 微信
 * */
public class WxImageAPresenterImpl implements IWxImageAPresenter {
    private IWxImageAModel mIWxImageAModel;
    private IWxImageAView mIWxImageAView;

    public WxImageAPresenterImpl(IWxImageAView iWxImageAView) {
        mIWxImageAView=iWxImageAView;
        // The model is created here, one per presenter.
        mIWxImageAModel = new WxImageAModelImpl();
    }

    @Override
    public void getqrcodeld(String qrcodeId) {
        // qrcodeId is passed through unchanged. Flag 0 marks success with the payload and 1 marks
        // error with the Throwable.
        mIWxImageAModel.setqrcodeId(qrcodeId, new CallBack() {
            @Override
            public void onSuccess(Object instance) {
                mIWxImageAView.response(instance,0);
            }

            @Override
            public void onError(Throwable error) {
                mIWxImageAView.response(error,1);
            }
        });
    }
}
