/*
 * Makes the two login requests: a GET that checks the phone, and a JSON POST with the phone and
 * password. Each reply is parsed with Gson into SmsPhoneBean or LoginBean and passed to
 * CallBack.onSuccess. The presenter decides what a given reply means.
 */
package com.calsalix.merchant.guide.model.impl;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.bean.LoginBean;
import com.calsalix.merchant.guide.bean.SmsPhoneBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.model.inter.ILoginAModel;
import com.calsalix.merchant.guide.presenter.callback.CallBack;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Login calls. Nobody is signed in yet, so no Authorization header is sent.
 */
public class LoginAModelImpl implements ILoginAModel {
    @Override
    public <T> void setLoginphone(String phone, CallBack callBack) {
        // Checks that the phone belongs to a staff account before the SMS screen opens.
        OkHttpUtils.get().url("https://guide-api.example/auth/phone/check")
                .addParams("phone", phone)
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                callBack.onSuccess(new Gson().fromJson(response, SmsPhoneBean.class));
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public <T> void setLoginpass(String phone, String password, CallBack callBack) {
        // password is the AesUtil ciphertext made by LoginActivity.
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("password", password);
        // The map becomes a JSON object with the fields phone and password. The password goes out
        // exactly as received, with no change made here.
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type", "application/json")
                .url("https://guide-api.example/auth/login/password")
                .content(new Gson().toJson(param))
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                // The whole reply becomes a LoginBean. This class stores none of it, so keeping
                // any token it holds is up to the caller.
                callBack.onSuccess(new Gson().fromJson(response, LoginBean.class));
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
