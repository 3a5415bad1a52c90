/*
 * Loads the staff member's profile with an authorized GET to the personal-center info endpoint and
 * delivers the parsed MyUserInfoBean via CallBack.onSuccess. MyFModelImpl and
 * MyusersFramentFModelImpl make the same request.
 */
package com.calsalix.merchant.guide.frament.model.impl;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.bean.MyUserInfoBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.model.inter.IUserMessageAModel;
import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class UserMessageAModelImpl implements IUserMessageAModel {
    @Override
    public <T> void setuser( CallBack callBack) {
        // The only input is the bearer token read when setuser runs. callBack must be non-null,
        // because the response handler calls it without a check.
        OkHttpUtils.get().url("https://guide-api.example/merchant-app/personal-center/myinfo")
                .addHeader("Authorization","Bearer "+SharedPreferenceUtil.getStringData("token"))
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
