/*
 * Stand-in for V2TIMAdvancedMsgListener of the Tencent IM SDK (com.tencent.imsdk.v2; the served SDK needs native code and
 * Tencent's servers): incoming messages (see V2TIMMessageManager.receive).
 */
package com.tencent.imsdk.v2;

/**
 * Only onRecvNewMessage exists here, while the SDK's listener has more callbacks.
 */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
