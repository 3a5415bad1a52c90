package com.calsalix.merchant.guide.presenter.impl;

import com.calsalix.merchant.guide.model.impl.SmsLoginAModelImpl;
import com.calsalix.merchant.guide.model.inter.ISmsLoginAModel;
import com.calsalix.merchant.guide.presenter.callback.CallBack;
import com.calsalix.merchant.guide.presenter.inter.ISmsLoginAPresenter;
import com.calsalix.merchant.guide.view.inter.ISmsLoginAView;

/**
 * Presenter that sends the SMS code and logs in with it. Both report back with 0 and the data, or 1 and
 * the Throwable.
 */
public class SmsLoginAPresenterImpl implements ISmsLoginAPresenter {

    private ISmsLoginAView mISmsLoginAView;
    private ISmsLoginAModel mISmsLoginAModel;


    public SmsLoginAPresenterImpl(ISmsLoginAView iSmsLoginAView) {
        mISmsLoginAView = iSmsLoginAView;
        mISmsLoginAModel = new SmsLoginAModelImpl();
    }

    @Override
    public void getsmslogin(String phone, String type) {
        // Sending the code answers through response, while logging in answers through responselogin.
        // Each view method therefore sees only one kind of result.
        mISmsLoginAModel.setsmslogin(phone, type, new CallBack() {
            @Override
            public void onSuccess(Object data) {
                mISmsLoginAView.response(data, 0);
            }

            @Override
            public void onError(Throwable e) {
                mISmsLoginAView.response(e, 1);
            }
        });
    }

    @Override
    public void getLogin(String phone, String code) {
        mISmsLoginAModel.setLoginpass(phone, code, new CallBack() {
            @Override
            public void onSuccess(Object data) {
                mISmsLoginAView.responselogin(data, 0);
            }

            @Override
            public void onError(Throwable e) {
                mISmsLoginAView.responselogin(e, 1);
            }
        });
    }

}
