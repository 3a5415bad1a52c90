/*
 * Sends three personal-center requests used in identity verification. setrealname posts the staff
 * id, name, ID number and two ID-photo values as a JSON body, while setaccountIdentity and
 * setuserSign send GETs with query parameters. Each reply is parsed with Gson, into RealNameBean
 * for the first method and AccountBean for the other two, and delivered through
 * CallBack.onSuccess. Unlike most other models here, every network failure is forwarded to
 * CallBack.onError. The class keeps no state, so the caller decides the order of the three calls.
 */
package com.calsalix.merchant.guide.frament.model.impl;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.bean.AccountBean;
import com.calsalix.merchant.guide.bean.RealNameBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.model.inter.IRealNameAModel;
import com.calsalix.merchant.guide.presenter.callback.CallBack;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

public class RealNameAModelImpl implements IRealNameAModel {
    @Override
    public <T> void setrealname(String staffId, String name, String idNum,String idPicFront,String idPicBack, CallBack callBack) {
        // Gson turns this map into one flat JSON object keyed by the five names below. A default
        // Gson drops entries with null values, so a null argument is left out of the body rather
        // than sent as null.
        HashMap<String,Object> param = new HashMap<>();
        param.put("staffId",staffId);
        param.put("name",name);
        param.put("idNum",idNum);
        param.put("idPicFront",idPicFront);
        param.put("idPicBack",idPicBack);
        // The media type sets the Content-Type of the posted body; the explicit header below
        // repeats the same type.
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization","Bearer "+SharedPreferenceUtil.getStringData("token"))
                .url("https://guide-api.example/merchant-app/personal-center/add-interest")
                .content(new Gson().toJson(param))
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                RealNameBean realNameBean = new Gson().fromJson(response, RealNameBean.class);
                callBack.onSuccess(realNameBean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The presenter receives the raw exception from the HTTP layer, not a parsed bean.
                callBack.onError(e);
            }
        });
    }

    @Override
    public <T> void setaccountIdentity(String individualId,String realname,String certNo, CallBack callBack) {
        // individualId, realname and certNo go out as URL query parameters. The reply is parsed as
        // AccountBean, the same type that setuserSign returns.
        OkHttpUtils.get().url("https://guide-api.example/merchant-app/personal-center/accountIdentity")
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization","Bearer "+SharedPreferenceUtil.getStringData("token"))
                .addParams("individualId",individualId)
                .addParams("realname",realname)
                .addParams("certNo",certNo)
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                AccountBean accountBean = new Gson().fromJson(response, AccountBean.class);
                callBack.onSuccess(accountBean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e);
            }
        });
    }

    @Override
    public <T> void setuserSign(String individualId,String accountId, CallBack callBack) {
        // Takes individualId together with an accountId and, like setaccountIdentity, returns an
        // AccountBean on success and forwards the exception on failure.
        OkHttpUtils.get().url("https://guide-api.example/merchant-app/personal-center/userSign")
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization","Bearer "+SharedPreferenceUtil.getStringData("token"))
                .addParams("individualId",individualId)
                .addParams("accountId",accountId)
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                AccountBean accountBean = new Gson().fromJson(response, AccountBean.class);
                callBack.onSuccess(accountBean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e);
            }
        });
    }
}
