/*
 * Makes the two SMS login steps as JSON POSTs without a token. The first asks the server to send a
 * code to the phone, and the second logs in with the phone and the code the user typed. The second
 * call needs the code from the first, so the screen sets the order. Replies are parsed into
 * SmsPhoneBean and LoginBean and passed to CallBack.onSuccess.
 */
package com.calsalix.merchant.guide.model.impl;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.bean.LoginBean;
import com.calsalix.merchant.guide.bean.SmsPhoneBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.model.inter.ISmsLoginAModel;
import com.calsalix.merchant.guide.presenter.callback.CallBack;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * SMS login: send the code, then log in with it. No Authorization header.
 */
public class SmsLoginAModelImpl implements ISmsLoginAModel {
    @Override
    public <T> void setsmslogin(String phone, String type, CallBack callBack) {
        // 获取验证码; SmsLoginActivity passes type "1" (login code).
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("type", type);
        // Unlike the forgot-password send, no code field is added, so the JSON body has only phone
        // and type.
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type", "application/json")
                .url("https://guide-api.example/auth/sms/send")
                .content(new Gson().toJson(param))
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
    public <T> void setLoginpass(String phone, String code, CallBack callBack) {
        // This method sends a code, not a password, whatever its name: phone and code go in the
        // JSON body.
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("code", code);
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type", "application/json")
                .url("https://guide-api.example/auth/login/sms")
                .content(new Gson().toJson(param))
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                callBack.onSuccess(new Gson().fromJson(response, LoginBean.class));
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
