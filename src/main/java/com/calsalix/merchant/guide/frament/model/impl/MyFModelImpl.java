/*
 * Loads the current staff member's profile with an authorized GET to the personal-center info
 * endpoint and passes the parsed MyUserInfoBean to CallBack.onSuccess. The request is
 * asynchronous, so setuser returns before the result arrives.
 */
package com.calsalix.merchant.guide.frament.model.impl;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.bean.MyUserInfoBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.model.inter.IMyFModel;
import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class MyFModelImpl implements IMyFModel {
    @Override
    public <T> void setuser(CallBack callBack) {
        // No query parameters are sent; the request identifies the user only by the bearer token,
        // which is read from shared preferences when the call is made.
        OkHttpUtils.get().url("https://guide-api.example/merchant-app/personal-center/myinfo")
                .addHeader("Authorization","Bearer "+ SharedPreferenceUtil.getStringData("token"))
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                MyUserInfoBean myUserInfoBean = new Gson().fromJson(response, MyUserInfoBean.class);
                callBack.onSuccess(myUserInfoBean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
