/*
 * Posts a new password together with the user ids and phone as a JSON body, sending the saved
 * token as a Bearer header. The reply is parsed as SmsPhoneBean and passed to CallBack.onSuccess.
 * Its CallBack type comes from the frament presenter package, unlike the other models here, so the
 * caller must pass that type.
 */
package com.calsalix.merchant.guide.model.impl;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.bean.SmsPhoneBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;
import com.calsalix.merchant.guide.model.inter.ISetingPaswdAModel;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Sets the password after the first SMS login, with the token that login saved.
 */
public class SetingPaswdAModelImpl implements ISetingPaswdAModel {
    @Override
    public <T> void setingpswd(String userId, String password, String loginUserId, String phone, CallBack callBack) {
        // SetingPaswdActivity passes (saved userid, new password, the login's user_id, phone).
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        param.put("password", password);
        param.put("loginUserId", loginUserId);
        param.put("phone", phone);
        // "token" is read when the call is made, so the login that saved it has to come first.
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .url("https://guide-api.example/merchant-app/personal-center/set-password")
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
}
