/*
 * Sends the forgot-password requests and turns each JSON reply into a bean that is passed to
 * CallBack.onSuccess. The phone check is a GET with a query parameter. The other three calls go
 * through the shared post helper, which turns a HashMap into a JSON body. The calls are
 * independent, so any order between them, such as verifying the code before the reset, is kept by
 * the presenter and the server, not here. Each call returns at once, and the callback runs later
 * when the reply arrives.
 */
package com.calsalix.merchant.guide.model.impl;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.bean.ForgetBean;
import com.calsalix.merchant.guide.bean.ForgetsmscoedeBean;
import com.calsalix.merchant.guide.bean.SmsPhoneBean;
import com.calsalix.merchant.guide.bean.VerPhoneCodeBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.model.inter.IForgetPasswordAModel;
import com.calsalix.merchant.guide.presenter.callback.CallBack;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 忘记密码: phone check, send code, verify code, reset. The SMS code proves the user, so no
 * Authorization header is sent.
 */
public class ForgetPasswordAModelImpl implements IForgetPasswordAModel {
    @Override
    public <T> void setLoginphone(String phone, CallBack callBack) {
        // Same request and reply type as LoginAModelImpl's phone check, so the presenter can read
        // both SmsPhoneBean replies the same way.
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

    /**
     * 获取验证码 (presenter getsmscode(phone, type, code)).
     */
    @Override
    public <T> void setsmslogin(String phone, String type, String code, CallBack callBack) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("type", type);
        param.put("code", code);
        post("https://guide-api.example/auth/sms/send", param, ForgetsmscoedeBean.class, callBack);
    }

    /**
     * 校验验证码 (presenter getsmslogin(phone, code)).
     */
    @Override
    public <T> void setsmslogin(String phone, String code, CallBack callBack) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("code", code);
        post("https://guide-api.example/auth/sms/check", param, VerPhoneCodeBean.class, callBack);
    }

    /**
     * 重设密码
     */
    @Override
    public <T> void setpaswd(String phone, String code, String password, CallBack callBack) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("code", code);
        param.put("password", password);
        post("https://guide-api.example/auth/password/reset", param, ForgetBean.class, callBack);
    }

    /**
     * Shared by the three POST calls. HashMap keys become JSON field names, and type picks the
     * bean class, so the callback receives an Object the presenter must cast to the bean it
     * expects, e.g. ForgetBean after a reset. A new Gson is made per call and per reply, so
     * nothing is shared between requests.
     */
    private void post(String url, HashMap<String, Object> param, Class<?> type, CallBack callBack) {
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type", "application/json")
                .url(url)
                .content(new Gson().toJson(param))
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                callBack.onSuccess(new Gson().fromJson(response, type));
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
