/*
 * Stand-in for V2TIMSDKListener of the Tencent IM SDK (com.tencent.imsdk.v2; the served SDK needs native code and
 * Tencent's servers): the SDK status events (raised by V2TIMManager's kickOffline / expireUserSig).
 */
package com.tencent.imsdk.v2;

/**
 * The SDK's listener also has connection callbacks.
 */
public abstract class V2TIMSDKListener {
    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
