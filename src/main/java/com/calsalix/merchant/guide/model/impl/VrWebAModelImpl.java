/*
 * Fetches scene data with two signed-in GETs, each taking the scene id as a query parameter. One
 * returns the scene detail as DetailBean, the other the scene's consumer list as ScenUserBean.
 * Each reads the saved token when called and sends it as a Bearer header. The calls share no
 * state, so they can run in either order or together, and each result reaches the presenter
 * through its own CallBack.
 */
package com.calsalix.merchant.guide.model.impl;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.bean.DetailBean;
import com.calsalix.merchant.guide.bean.ScenUserBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.model.inter.IVrWebAModel;
import com.calsalix.merchant.guide.presenter.callback.CallBack;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * VR scene screen: scene detail and today's visitors of the scene.
 */
public class VrWebAModelImpl implements IVrWebAModel {
    @Override
    public <T> void setdetail(String sceneId, CallBack callBack) {
        OkHttpUtils.get().url("https://guide-api.example/merchant-app/classScene/detail")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .addParams("sceneId", sceneId)
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                callBack.onSuccess(new Gson().fromJson(response, DetailBean.class));
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public <T> void setconsumerList(String sceneId, CallBack callBack) {
        // VrWebActivity passes the scene id.
        OkHttpUtils.get().url("https://guide-api.example/merchant-app/consumer/sceneConsumerList")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .addParams("sceneId", sceneId)
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                // Each reply is parsed into the bean for its own call, so the presenter tells the
                // two results apart by which CallBack it passed.
                callBack.onSuccess(new Gson().fromJson(response, ScenUserBean.class));
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
