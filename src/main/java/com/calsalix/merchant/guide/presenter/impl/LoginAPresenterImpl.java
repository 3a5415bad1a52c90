/*
 * Presenter for the login screen. It passes a phone, or a phone and password, to its own
 * LoginAModelImpl. Replies go to response or responselogin, tagged 0 with the data or 1 with the
 * Throwable.
 */
package com.calsalix.merchant.guide.presenter.impl;

import com.calsalix.merchant.guide.model.impl.LoginAModelImpl;
import com.calsalix.merchant.guide.model.inter.ILoginAModel;
import com.calsalix.merchant.guide.presenter.callback.CallBack;
import com.calsalix.merchant.guide.presenter.inter.ILoginAPresenter;
import com.calsalix.merchant.guide.view.inter.ILoginAView;

public class LoginAPresenterImpl implements ILoginAPresenter {

    private ILoginAView mILoginAView;
    private ILoginAModel mILoginAModel;


    public LoginAPresenterImpl(ILoginAView iLoginAView) {
        mILoginAView = iLoginAView;
        mILoginAModel = new LoginAModelImpl();
    }

    @Override
    public void getLoginphone(String phone) {
        // Phone-only requests answer through response, which leaves responselogin free for the
        // password login result.
        mILoginAModel.setLoginphone(phone, new CallBack() {
            @Override
            public void onSuccess(Object data) {
                mILoginAView.response(data, 0);
            }

            @Override
            public void onError(Throwable e) {
                mILoginAView.response(e, 1);
            }
        });
    }

    @Override
    public void getLogin(String phone, String password) {
        // The view must read the flag to know whether the Object is data (0) or a Throwable (1).
        mILoginAModel.setLoginpass(phone, password, new CallBack() {
            @Override
            public void onSuccess(Object data) {
                mILoginAView.responselogin(data, 0);
            }

            @Override
            public void onError(Throwable e) {
                mILoginAView.responselogin(e, 1);
            }
        });
    }

}
