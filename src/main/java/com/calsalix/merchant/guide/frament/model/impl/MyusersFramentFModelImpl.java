/*
 * Requests the signed-in staff member's profile from the same info endpoint that MyFModelImpl and
 * UserMessageAModelImpl use. It parses the reply into a MyUserInfoBean for CallBack.onSuccess.
 */
package com.calsalix.merchant.guide.frament.model.impl;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.bean.MyUserInfoBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.model.inter.IMyusersFramentFModel;
import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class MyusersFramentFModelImpl implements IMyusersFramentFModel {
    @Override
    public <T> void setuser(CallBack callBack) {
        // The token is looked up on every call, so if the stored token is replaced, the next
        // request uses the new one without a new model instance.
        OkHttpUtils.get().url("https://guide-api.example/merchant-app/personal-center/myinfo")
                .addHeader("Authorization","Bearer "+ SharedPreferenceUtil.getStringData("token"))
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                MyUserInfoBean userInfoBean = new Gson().fromJson(response, MyUserInfoBean.class);
                callBack.onSuccess(userInfoBean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

    }
}
