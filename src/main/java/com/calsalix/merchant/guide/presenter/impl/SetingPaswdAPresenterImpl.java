/*
 * Presenter that sets a password through its own SetingPaswdAModelImpl. It reports back through
 * response with 0 and the data, or 1 and the Throwable. Its CallBack is imported from the
 * frament.presenter.callback package to match ISetingPaswdAModel.
 */
package com.calsalix.merchant.guide.presenter.impl;

import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;
import com.calsalix.merchant.guide.model.impl.SetingPaswdAModelImpl;
import com.calsalix.merchant.guide.model.inter.ISetingPaswdAModel;
import com.calsalix.merchant.guide.presenter.inter.ISetingPaswdAPresenter;
import com.calsalix.merchant.guide.view.inter.ISetingPaswdAView;

public class SetingPaswdAPresenterImpl implements ISetingPaswdAPresenter {

    private ISetingPaswdAView mISetingPaswdAView;
    private ISetingPaswdAModel mISetingPaswdAModel;


    public SetingPaswdAPresenterImpl(ISetingPaswdAView iSetingPasswordAView) {
        mISetingPaswdAView = iSetingPasswordAView;
        mISetingPaswdAModel = new SetingPaswdAModelImpl();
    }

    @Override
    public void getingpswd(String userId, String password, String loginUserId, String phone) {
        // The argument order userId, password, loginUserId, phone must match the model's
        // setingpswd; swapping same-typed Strings would not be caught by the compiler.
        mISetingPaswdAModel.setingpswd(userId, password, loginUserId, phone, new CallBack() {
            @Override
            public void onSuccess(Object data) {
                mISetingPaswdAView.response(data, 0);
            }
            @Override
            public void onError(Throwable e) {
                mISetingPaswdAView.response(e, 1);
            }
        });
    }

}
