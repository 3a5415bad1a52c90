/*
 * Supports switching stores in two steps. setswich fetches the list of stores available to the
 * staff member, and setswichsave posts the chosen store's identifiers to the auth endpoint. The
 * list reply becomes a SwishShopBean and the save reply a SwiShopsBean, each handed to
 * CallBack.onSuccess. The class keeps no state between the two calls, so the caller must supply
 * every value that setswichsave sends.
 */
package com.calsalix.merchant.guide.frament.model.impl;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.bean.SwiShopsBean;
import com.calsalix.merchant.guide.bean.SwishShopBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.model.inter.ISwitchstoresAModel;
import com.calsalix.merchant.guide.presenter.callback.CallBack;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

public class SwitchstoresAModelImpl implements ISwitchstoresAModel {
    @Override
    public <T> void setswich(CallBack callBack) {
        // No parameters are added to this GET; only the bearer token identifies the staff member.
        OkHttpUtils.get().url("https://guide-api.example/merchant-app/personal-center/store-list")
                .addHeader("Content-Type","application/x-www-form-urlencoded")
                .addHeader("Authorization","Bearer "+ SharedPreferenceUtil.getStringData("token"))
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                SwishShopBean switchstoreBean = new Gson().fromJson(response, SwishShopBean.class);
                callBack.onSuccess(switchstoreBean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

    }

    @Override
    public <T> void setswichsave(String staffId,String userId,String clientId,String nodeId,String secret, CallBack callBack) {
        // The five arguments become one JSON object keyed by these names. For example,
        // setswichsave("a","b","c","d","e", cb) sends {"staffId":"a","userId":"b",...}, and
        // HashMap gives the keys no fixed order.
        HashMap<String, Object> param = new HashMap<>();
        param.put("staffId",staffId);
        param.put("userId", userId);
        param.put("clientId",clientId);
        param.put("nodeId",nodeId);
        param.put("secret",secret);
        // No bearer token is attached here, unlike the store-list call; the request sends only the
        // posted fields and the content headers.
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type", "application/json")
                .url("https://guide-api.example/auth/get/manual")
                .content(new Gson().toJson(param))
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                SwiShopsBean swiShopsBean = new Gson().fromJson(response, SwiShopsBean.class);
                callBack.onSuccess(swiShopsBean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

        });
    }
}
