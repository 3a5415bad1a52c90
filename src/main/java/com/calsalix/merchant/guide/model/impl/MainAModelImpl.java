/*
 * Makes two signed-in requests for the main screen. A GET asks for the latest version for a given
 * platform and app type, parsed as VersionBean. A JSON POST records the staff member's device and
 * push registration id, parsed as DeleteBean. Both read the saved "token" when called and send it
 * as a Bearer Authorization header, so they rely on a token stored earlier by login.
 */
package com.calsalix.merchant.guide.model.impl;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.bean.DeleteBean;
import com.calsalix.merchant.guide.bean.VersionBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.model.inter.IMainAModel;
import com.calsalix.merchant.guide.presenter.callback.CallBack;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Main screen: latest app version, and registering this device for pushes.
 */
public class MainAModelImpl implements IMainAModel {
    @Override
    public <T> void setversion(String platform, String appType, CallBack callBack) {
        // MainActivity passes ("ANDROID", "GUIDE").
        OkHttpUtils.get().url("https://guide-api.example/merchant-app/app-version/latest")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .addParams("platform", platform)
                .addParams("appType", appType)
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                callBack.onSuccess(new Gson().fromJson(response, VersionBean.class));
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public <T> void setsave(String staffId, String deviceId, String registrationId, String deviceType, CallBack callBack) {
        // MainActivity passes (staffid, device id, JPush registration id, "Android").
        HashMap<String, Object> param = new HashMap<>();
        param.put("staffId", staffId);
        param.put("deviceId", deviceId);
        param.put("registrationId", registrationId);
        param.put("deviceType", deviceType);
        // The four arguments become the JSON fields staffId, deviceId, registrationId and
        // deviceType. None is checked for empty here, so the server receives them as passed.
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .url("https://guide-api.example/merchant-app/push/device")
                .content(new Gson().toJson(param))
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                callBack.onSuccess(new Gson().fromJson(response, DeleteBean.class));
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
