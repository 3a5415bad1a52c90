/*
 * Fetches the signed-in staff member's current consumer list with an authorized GET, forwarding
 * the five filter arguments unchanged as query parameters. The parsed HistoryTodayBean is handed
 * to CallBack.onSuccess.
 */
package com.calsalix.merchant.guide.frament.model.impl;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.bean.HistoryTodayBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.model.inter.ITodayUserFModel;
import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class TodayUserFModelImpl implements ITodayUserFModel {
    @Override
    public <T> void settodayuser(String online, String stars, String orderBy,String havephone,String interactivestate,CallBack callBack) {
        // Shares its parameter set and bean type with HistoryFModelImpl; only this endpoint path
        // differs, so a filter key changed here stays unchanged there.
        OkHttpUtils.get().url("https://guide-api.example/merchant-app/consumer/myConsumerList")
                .addHeader("Authorization","Bearer "+SharedPreferenceUtil.getStringData("token"))
                .addHeader("Content-Type", "application/json")
                .addParams("online",online)
                .addParams("stars",stars)
                .addParams("orderBy",orderBy)
                .addParams("havePhone",havephone)
                .addParams("interactiveState",interactivestate)
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                HistoryTodayBean historyTodayBean = new Gson().fromJson(response, HistoryTodayBean.class);
                callBack.onSuccess(historyTodayBean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

        });
    }
}
