/*
 * Fetches the signed-in staff member's history consumer list with an authorized GET request,
 * passing the five filter arguments through unchanged as query parameters. The bearer token is
 * read from shared preferences on each call. The JSON reply is parsed into a HistoryTodayBean and
 * handed to CallBack.onSuccess, after settodayuser has already returned.
 */
package com.calsalix.merchant.guide.frament.model.impl;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.bean.HistoryTodayBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.model.inter.IHistoryFModel;
import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class HistoryFModelImpl implements IHistoryFModel {
    @Override
    public <T> void settodayuser(String online, String stars, String orderBy,String havephone,String interactivestate,CallBack callBack) {
        // The parameter set and bean type match TodayUserFModelImpl; only the endpoint path
        // differs, so renaming a filter key here leaves that class unchanged.
        OkHttpUtils.get().url("https://guide-api.example/merchant-app/consumer/myHistoryConsumerList")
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
                // The whole body is parsed in one step, so a reply that is not valid JSON for
                // HistoryTodayBean makes Gson throw here, before onSuccess runs.
                HistoryTodayBean historyTodayBean = new Gson().fromJson(response, HistoryTodayBean.class);
                callBack.onSuccess(historyTodayBean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

        });
    }
}
