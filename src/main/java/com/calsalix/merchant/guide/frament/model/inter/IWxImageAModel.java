package com.calsalix.merchant.guide.frament.model.inter;

import com.calsalix.merchant.guide.presenter.callback.CallBack;

/**
 * 微信QRCODE
 * */
public interface IWxImageAModel {
    <T> void setqrcodeId(String qrcodeId, CallBack callBack);
}
