/*
 * A single static entry point that takes the Application; the class has no state or other members.
 */
package com.tencent.qcloud.tuikit.tuichat.setting;

import android.app.Application;

/**
 * 聊天模块的公共入口：MerchantApp 启动时调用 init，是本模块在应用启动时的初始化挂钩；
 * 本模块的类目前没有需要在启动时准备的状态，所以 init 什么也不做。
 */
public class CommonModule {
    public static void init(Application application) {
    }
}
