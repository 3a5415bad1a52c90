/*
 * Asks a UserMessageAModelImpl for data through its argument-free setuser call and relays the
 * result to the IUserMessageAView set in the constructor, using flag 0 for the payload and flag 1
 * for the Throwable.
 */
package com.calsalix.merchant.guide.frament.presenter.impl;

import com.calsalix.merchant.guide.frament.model.impl.UserMessageAModelImpl;
import com.calsalix.merchant.guide.frament.model.inter.IUserMessageAModel;
import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;
import com.calsalix.merchant.guide.frament.presenter.inter.IUserMessageAPresenter;
import com.calsalix.merchant.guide.frament.view.inter.IUserMessageAView;

/**
 * 个人presenter
 * */
public class UserMessageAPresenterImpl implements IUserMessageAPresenter {
    private IUserMessageAModel mIUserMessageAModel;
    private IUserMessageAView mIUserMessageAView;

    public UserMessageAPresenterImpl(IUserMessageAView iUserMessageAView) {
        mIUserMessageAView=iUserMessageAView;
        // Every presenter instance owns a fresh UserMessageAModelImpl.
        mIUserMessageAModel = new UserMessageAModelImpl();
    }

    @Override
    public void getuser() {
        // Only the callback is passed, so the model alone determines what is fetched.
        mIUserMessageAModel.setuser(new CallBack() {
            @Override
            public void onSuccess(Object instance) {
                mIUserMessageAView.response(instance, 0);
            }

            @Override
            public void onError(Throwable error) {
                mIUserMessageAView.response(error, 1);
            }
        });
    }
}
