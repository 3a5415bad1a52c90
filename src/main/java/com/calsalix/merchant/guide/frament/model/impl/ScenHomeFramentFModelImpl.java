/*
 * Fetches the class-scene list with an authorized GET, sending sort_type as a query parameter, and
 * delivers the parsed ScenceHomeBean to CallBack.onSuccess. The result type is declared in the
 * tuichat setting package, not in this app's bean package.
 */
package com.calsalix.merchant.guide.frament.model.impl;

import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.tuichat.setting.ScenceHomeBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.model.inter.IScenHomeFramentFModel;
import com.calsalix.merchant.guide.presenter.callback.CallBack;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ScenHomeFramentFModelImpl implements IScenHomeFramentFModel {
    @Override
    public <T> void setscenhome(String sort_type, CallBack callBack) {
        OkHttpUtils.get().url("https://guide-api.example/merchant-app/classScene/list")
                .addParams("sort_type",sort_type)
                .addHeader("Authorization","Bearer "+SharedPreferenceUtil.getStringData("token"))
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                ScenceHomeBean scenceHomeBean = new Gson().fromJson(response, ScenceHomeBean.class);
                callBack.onSuccess(scenceHomeBean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
