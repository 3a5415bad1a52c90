/*
 * Stand-in for V2TIMManager of the Tencent IM SDK (com.tencent.imsdk.v2; the served SDK needs native code and
 * Tencent's servers): the SDK entry point, holding the message manager and the SDK listeners.
 * For a test or a run: kickOffline() and expireUserSig() raise what the IM server would tell the SDK listeners.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Only listener registration is here, while the SDK's manager also does init, login and simple
 * messaging.
 */
public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (!sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    /** The account signed in elsewhere: onKickedOffline on the main thread. */
    public void kickOffline() {
        new Handler(Looper.getMainLooper()).post(() -> sdkListeners.forEach(V2TIMSDKListener::onKickedOffline));
    }

    /** The user signature ran out: onUserSigExpired on the main thread. */
    public void expireUserSig() {
        new Handler(Looper.getMainLooper()).post(() -> sdkListeners.forEach(V2TIMSDKListener::onUserSigExpired));
    }
}
