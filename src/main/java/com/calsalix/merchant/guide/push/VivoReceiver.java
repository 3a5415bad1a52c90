/*
 * Registers a vivo push receiver that ignores the registration ID it is handed.
 */
package com.calsalix.merchant.guide.push;

import android.content.Context;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * vivo 推送广播
 */
public class VivoReceiver extends OpenClientPushMessageReceiver {

    /**
     * Public no-argument constructor, which Android uses to create the receiver from the manifest.
     */
    public VivoReceiver() {
        super();
    }

    /**
     * 返回客户端注册的 regId，此处不做处理。
     * @param context 上下文    Context
     * @param regId 客户端的registrationId
     */
    @Override
    public void onReceiveRegId(final Context context, final String regId) {


    }


}
