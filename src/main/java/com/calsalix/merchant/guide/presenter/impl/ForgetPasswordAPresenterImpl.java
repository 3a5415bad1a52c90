/*
 * Presenter for the password-reset screen. Each get method forwards its arguments to a
 * ForgetPasswordAModelImpl and sends the reply to a view method chosen for that request. The view
 * gets 0 with the data on success, or 1 with the Throwable on error. The view and the model are
 * both set in the constructor, and the model is created here, so each presenter owns its own model
 * instance.
 */
package com.calsalix.merchant.guide.presenter.impl;

import com.calsalix.merchant.guide.model.impl.ForgetPasswordAModelImpl;
import com.calsalix.merchant.guide.model.inter.IForgetPasswordAModel;
import com.calsalix.merchant.guide.presenter.callback.CallBack;
import com.calsalix.merchant.guide.presenter.inter.IForgetPasswordAPresenter;
import com.calsalix.merchant.guide.view.inter.IForgetPasswordAView;

public class ForgetPasswordAPresenterImpl implements IForgetPasswordAPresenter {

    private IForgetPasswordAView mIForgetPasswordAView;
    private IForgetPasswordAModel mIForgetPasswordAModel;


    public ForgetPasswordAPresenterImpl(IForgetPasswordAView iForgetPasswordAView) {
        mIForgetPasswordAView = iForgetPasswordAView;
        // The model is built directly rather than passed in, so this presenter always talks to
        // ForgetPasswordAModelImpl.
        mIForgetPasswordAModel = new ForgetPasswordAModelImpl();
    }

    @Override
    public void getLoginphone(String phone) {
        // The CallBack is raw, so data arrives as Object; the view must use the 0/1 flag to tell a
        // result from a Throwable.
        mIForgetPasswordAModel.setLoginphone(phone, new CallBack() {
            @Override
            public void onSuccess(Object data) {
                mIForgetPasswordAView.response(data, 0);
            }
            @Override
            public void onError(Throwable e) {
                mIForgetPasswordAView.response(e, 1);
            }
        });
    }

    @Override
    public void getsmslogin(String phone, String code) {
        // This is the three-argument overload, with no type. Replies go to getresponsesms, which
        // keeps them apart from responsesms, the method getsmscode answers through.
        mIForgetPasswordAModel.setsmslogin(phone, code, new CallBack() {
            @Override
            public void onSuccess(Object data) {
                mIForgetPasswordAView.getresponsesms(data, 0);
            }
            @Override
            public void onError(Throwable e) {
                mIForgetPasswordAView.getresponsesms(e, 1);
            }
        });
    }
    /**
     * 验证码
     * @param phone
     * @param type
     * @param code
     */
    @Override
    public void getsmscode(String phone, String type, String code) {
        // Uses the four-argument overload, passing phone, type and code in that order. Replies
        // go to responsesms.
        mIForgetPasswordAModel.setsmslogin(phone, type, code, new CallBack() {
            @Override
            public void onSuccess(Object data) {
                mIForgetPasswordAView.responsesms(data, 0);
            }
            @Override
            public void onError(Throwable e) {
                mIForgetPasswordAView.responsesms(e, 1);
            }
        });
    }

    @Override
    public void getpaswd(String phone, String code, String password) {
        // The argument order phone, code, password matches the model's setpaswd, and the outcome
        // is reported through yzpassword.
        mIForgetPasswordAModel.setpaswd(phone, code, password, new CallBack() {
            @Override
            public void onSuccess(Object data) {
                mIForgetPasswordAView.yzpassword(data, 0);
            }
            @Override
            public void onError(Throwable e) {
                mIForgetPasswordAView.yzpassword(e, 1);
            }
        });
    }

}
