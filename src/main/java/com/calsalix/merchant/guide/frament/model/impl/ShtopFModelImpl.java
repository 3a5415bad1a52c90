/*
 * Queries monthly counts from the personal-center query-count endpoint. It sends the month and
 * query type as GET parameters along with the stored bearer token, then passes the parsed
 * QueryBean to CallBack.onSuccess.
 */
package com.calsalix.merchant.guide.frament.model.impl;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.bean.QueryBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.model.inter.IShtopFModel;
import com.calsalix.merchant.guide.presenter.callback.CallBack;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShtopFModelImpl implements IShtopFModel {
    @Override
    public <T> void setquery(String querymonth, String queryType, CallBack callBack) {
        OkHttpUtils.get().addHeader("Authorization","Bearer "+SharedPreferenceUtil.getStringData("token"))
                .addHeader("Content-Type", "application/json")
                .url("https://guide-api.example/merchant-app/personal-center/query-count")
                .addParams("queryMonth",querymonth)
                .addParams("queryType",queryType)
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                // The bean reaches the presenter only from this response callback, after the
                // request completes, and never as a return value of setquery.
                QueryBean queryBean = new Gson().fromJson(response, QueryBean.class);
                callBack.onSuccess(queryBean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
