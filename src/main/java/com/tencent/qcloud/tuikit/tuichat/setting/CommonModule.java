package com.tencent.qcloud.tuikit.tuichat.setting;

import android.app.Application;
import android.content.Context;

/**
 * 聊天模块的公共入口：MerchantApp 启动时调用 init，保存应用的 Context 供本模块使用。
 */
public class CommonModule {
    private static Context appContext;

    public static void init(Application application) {
        appContext = application.getApplicationContext();
    }
}
