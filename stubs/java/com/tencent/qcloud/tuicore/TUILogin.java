/*
 * Stand-in for TUILogin of Tencent's TUIKit (not served; it signs in to Tencent's IM servers). init registers
 * the SDK listener; login remembers the user and logout forgets it, each then
 * calling onSuccess on the main thread. getLoginUser() tells a test who is signed in (null if nobody).
 */
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

public class TUILogin {
    private static volatile String loginUser;

    /**
     * The context, sdkAppId and config are ignored here, while TUIKit uses them to start the IM
     * SDK.
     */
    public static void init(Context context, int sdkAppId, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (listener != null) {
            V2TIMManager.getInstance().addIMSDKListener(listener);
        }
    }

    /**
     * The userSig is never checked and onError is never called, while TUIKit signs in with it on
     * the IM server, which can refuse it.
     */
    public static void login(String userId, String userSig, V2TIMCallback callback) {
        loginUser = userId;
        succeed(callback);
    }

    public static void logout(V2TIMCallback callback) {
        loginUser = null;
        succeed(callback);
    }

    public static String getLoginUser() {
        return loginUser;
    }

    private static void succeed(V2TIMCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onSuccess);
        }
    }
}
