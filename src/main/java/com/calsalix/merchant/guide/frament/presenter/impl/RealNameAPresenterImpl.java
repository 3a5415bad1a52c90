/*
 * Routes three separate requests through one RealNameAModelImpl to one IRealNameAView. setrealname
 * forwards five strings, getaccountIdentity forwards three and getuserSign forwards two, each
 * unchanged and in the model's parameter order. Each request answers on its own view method with
 * flag 0 for the payload or 1 for the Throwable, so the view can tell which call finished. The
 * presenter does not chain the calls, so any order among them is up to the caller.
 */
package com.calsalix.merchant.guide.frament.presenter.impl;

import com.calsalix.merchant.guide.frament.model.impl.RealNameAModelImpl;
import com.calsalix.merchant.guide.frament.model.inter.IRealNameAModel;
import com.calsalix.merchant.guide.frament.presenter.inter.IRealNameAPresenter;
import com.calsalix.merchant.guide.frament.view.inter.IRealNameAView;
import com.calsalix.merchant.guide.presenter.callback.CallBack;

/**
 * 账户PRESENTER
 * */
public class RealNameAPresenterImpl implements IRealNameAPresenter {
    private IRealNameAModel mIRealNameAModel;
    private IRealNameAView mIRealNameAView;

    public RealNameAPresenterImpl(IRealNameAView iRealNameAView) {
        mIRealNameAView=iRealNameAView;
        mIRealNameAModel = new RealNameAModelImpl();
    }

    @Override
    public void setrealname(String staffId, String name, String idNum, String idPicFront, String idPicBack) {
        mIRealNameAModel.setrealname(staffId, name, idNum, idPicFront,  idPicBack, new CallBack() {
            @Override
            public void onSuccess(Object instance) {
                mIRealNameAView.response(instance,0);
            }

            @Override
            public void onError(Throwable error) {
                mIRealNameAView.response(error,1);
            }
        });
    }

    @Override
    public void getaccountIdentity(String individualId, String realname, String certNo) {
        mIRealNameAModel.setaccountIdentity(individualId, realname, certNo, new CallBack() {
            @Override
            public void onSuccess(Object instance) {
                // Identity results go to responseaccountIdentity rather than response, which keeps
                // them apart from setrealname results.
                mIRealNameAView.responseaccountIdentity(instance,0);
            }

            @Override
            public void onError(Throwable error) {
                mIRealNameAView.responseaccountIdentity(error,1);
            }
        });
    }

    @Override
    public <T> void getuserSign(String individualId,String accountId) {
        mIRealNameAModel.setuserSign(individualId,accountId, new CallBack() {
            @Override
            public void onSuccess(Object instance) {
                // The same 0/1 flag convention applies here, on a third view method,
                // responseuserSign.
                mIRealNameAView.responseuserSign(instance,0);
            }

            @Override
            public void onError(Throwable error) {
                mIRealNameAView.responseuserSign(error,1);
            }
        });
    }
}
