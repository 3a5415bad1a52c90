/*
 * Sets up process-wide services at startup and holds the shared pieces that other code reaches
 * through getInstance(). onCreate stores the instance, installs MultiDex and starts push, the chat
 * module, five named preference stores, TUILogin and the WeChat API. It then adds the IM status
 * listener and two trackers: one keeps the last resumed activity, and the other writes foreground
 * or background into Contains.APP_STATE. When the IM SDK reports a kick-offline or an expired
 * signature, the listener shows a toast and calls logout, which clears the token and restarts at
 * LoginActivity in a fresh task. showView and hideView attach and detach views on the tracked
 * activity's decor view.
 */
package com.calsalix.merchant.guide.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.calsalix.merchant.guide.adapter.AppStateTracker;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.UserInfo;
import com.calsalix.merchant.guide.view.activity.LoginActivity;
import com.calsalix.merchant.guide.weiht.SPutils;
import com.calsalix.merchant.guide.weiht.ShareLogin;
import com.calsalix.merchant.guide.weiht.SharedPreferenceReal;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.calsalix.merchant.guide.weiht.SharedPreferenceshop;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.setting.CommonModule;

public class MerchantApp extends Application {
    /**
     * The WeChat app id creates the API and registers it, and it is registered again whenever
     * WeChat broadcasts a refresh.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    // 腾讯云 IM 的 SDKAppID
    public static final int SDKAppID = 0;
    /**
     * Set first thing in onCreate, so getInstance() returns null only before the framework has
     * called onCreate.
     */
    private static MerchantApp instance;
    private String TAG = "cs";
    public static boolean isDebug = true;
    private IWXAPI api;  // 微信的 api
    /**
     * The last resumed activity. It is not cleared on pause or stop, only when that same activity
     * is destroyed.
     */
    private Activity activity;

    /**
     * 消息监听器，监听IM SDK服务状态
     */
    private final V2TIMSDKListener loginStatusListener = new V2TIMSDKListener() {
        @Override
        public void onKickedOffline() {

            // getInstance() is non-null here because onCreate adds this listener only after
            // setting instance.
            ToastUtil.showToast(getInstance(), "帐号在其他地方登录，请重新登录");
            logout();
        }

        @Override
        public void onUserSigExpired() {
            ToastUtil.showToast(getInstance(), "帐号已经过期，请重新登录");
            logout();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Installed before any SDK is set up, so their classes in secondary dex files can load.
        MultiDex.install(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        CommonModule.init(this);
        SPutils.init(this, "SPutils");
        ShareLogin.init(this, "ShareLogin");
        SharedPreferenceUtil.init(this, "SharedPreferenceUtil");
        SharedPreferenceshop.init(this, "SharedPreferenceshop");
        SharedPreferenceReal.init(this, "SharedPreferenceReal");
        TUILogin.init(this, SDKAppID, null, null);
        // 微信
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        // Registered on the application context, so it lives for the whole process and registers
        // APP_ID again each time the refresh action arrives.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        initLoginStatusListener();
        // showView and hideView work on the activity in front, which is followed here.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity a) {
                activity = a;
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // Identity check, so destroying some other activity, such as one finished behind
                // the front one, does not drop the reference to the front one.
                if (activity == a) {
                    activity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });

        // 判断当前软件是否处于后台或者前台
        AppStateTracker.track(this, new AppStateTracker.AppStateChangeListener() {
            @Override
            public void appTurnIntoForeground() {
                Contains.APP_STATE = "前台";
            }

            @Override
            public void appTurnIntoBackGround() {
                Contains.APP_STATE = "后台";
            }
        });
    }


    public static MerchantApp getInstance() {
        return instance;
    }

    /**
     * Called from onCreate; the listener sends kick-offline and expired-signature events to
     * logout.
     */
    public void initLoginStatusListener() {
        V2TIMManager.getInstance().addIMSDKListener(loginStatusListener);
    }

    public void logout() {
        // Token and auto-login are reset, then SharedPreferenceUtil is wiped; the other four
        // preference stores are not cleared here.
        UserInfo.getInstance().setToken("");
        UserInfo.getInstance().setAutoLogin(false);
        SharedPreferenceUtil.clearAll();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setFlags replaces the flags added just above, leaving NEW_TASK plus CLEAR_TASK. NEW_TASK
        // is needed to start an activity from the application context, and CLEAR_TASK clears the
        // existing task so the back button cannot return to signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // 设置标记，登出时
        intent.putExtra("LOGOUT", true);
        startActivity(intent);
    }


    /**
     * 在 activity 的 DecorView 上显示 View， 只有 activity 可用的
     */
    public void showView(View view) {
        // Does nothing when no activity is tracked or the tracked one is finishing. The view must
        // have no parent yet, or addView throws IllegalStateException.
        if (this.activity != null && !this.activity.isFinishing()) {
            ((ViewGroup) this.activity.getWindow().getDecorView()).addView(view);
        }
    }

    /**
     * 从 activity 的 DecorView 上移除 View
     */
    public void hideView(View view) {
        if (this.activity != null && !this.activity.isFinishing()) {
            ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView();
            // indexOfChild returns -1 unless the view is a direct child of this decor view, so
            // hiding a view twice, or hiding one shown on a different activity, does nothing.
            if (decorView.indexOfChild(view) != -1) {
                decorView.removeView(view);
            }
        }
    }
}
