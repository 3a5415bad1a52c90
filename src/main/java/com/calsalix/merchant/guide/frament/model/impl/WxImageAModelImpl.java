/*
 * Registers a user QR code by sending its id to the addUserQrcode endpoint with the stored bearer
 * token. The parsed WxImagesBean goes to CallBack.onSuccess, or the exception goes to
 * CallBack.onError if the request fails.
 */
package com.calsalix.merchant.guide.frament.model.impl;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.bean.WxImagesBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.model.inter.IWxImageAModel;
import com.calsalix.merchant.guide.presenter.callback.CallBack;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class WxImageAModelImpl implements IWxImageAModel {
    @Override
    public <T> void setqrcodeId(String qrcodeId, CallBack callBack) {
        // qrcodeId is joined into the URL string itself rather than added through addParams, so it
        // appears in the query exactly as given.
        OkHttpUtils.get().url("https://guide-api.example/merchant-app/personal-center/addUserQrcode?qrcodeId="+qrcodeId)
                .addHeader("Content-Type","application/json")
                .addHeader("Authorization","Bearer "+SharedPreferenceUtil.getStringData("token"))
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                WxImagesBean wxImagesBean = new Gson().fromJson(response, WxImagesBean.class);
                callBack.onSuccess(wxImagesBean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception from the HTTP layer is passed on as it is, without wrapping.
                callBack.onError(e);
            }
        });
    }
}
