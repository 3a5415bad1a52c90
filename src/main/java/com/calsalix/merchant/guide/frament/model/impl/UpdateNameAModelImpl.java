/*
 * Renames the staff member by posting a JSON body holding staffName to the upstaff-name endpoint
 * with the stored bearer token. The reply is parsed into an UpdateNameBean and passed to
 * CallBack.onSuccess.
 */
package com.calsalix.merchant.guide.frament.model.impl;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.bean.UpdateNameBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.model.inter.IUpdateNameAModel;
import com.calsalix.merchant.guide.frament.presenter.callback.CallBack;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

public class UpdateNameAModelImpl implements IUpdateNameAModel {
    @Override
    public <T> void setuser(String staffName, CallBack callBack) {
        // Gson serializes this one-entry map into the body, so a staffName of "Desk 3" becomes
        // {"staffName":"Desk 3"}, with any quotes in the name escaped.
        HashMap<String,Object> param = new HashMap<>();
        param.put("staffName",staffName);
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization","Bearer "+ SharedPreferenceUtil.getStringData("token"))
                .url("https://guide-api.example/merchant-app/personal-center/upstaff-name")
                .content(new Gson().toJson(param))
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                // Nothing is stored locally here, so the new name appears only if the presenter
                // uses the returned bean or reloads the profile.
                UpdateNameBean updateNameBean = new Gson().fromJson(response, UpdateNameBean.class);
                callBack.onSuccess(updateNameBean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

    }
}
