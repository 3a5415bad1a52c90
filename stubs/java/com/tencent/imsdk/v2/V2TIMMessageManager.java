/*
 * Stand-in for V2TIMMessageManager of the Tencent IM SDK (com.tencent.imsdk.v2; the served SDK needs native code and
 * Tencent's servers): makes and sends messages. Nothing leaves the process:
 * a sent message is recorded with its receiver, and onSuccess follows on the main thread.
 * For a test or a run: receive(message) hands an incoming message to the advanced listeners (those added and
 * not removed) on the main thread, getSentMessages() lists what the app sent.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMMessage> sent = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(data);
    }

    /**
     * This method ignores groupID, priority, onlineUserOnly and offlinePushInfo, and it never
     * calls onError or onProgress, while the SDK sends to its server and can fail.
     */
    public void sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                            V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        message.userID = receiver;
        sent.add(message);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(message));
        }
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public void receive(V2TIMMessage message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (V2TIMAdvancedMsgListener listener : listeners) {
                listener.onRecvNewMessage(message);
            }
        });
    }

    public List<V2TIMMessage> getSentMessages() {
        return Collections.unmodifiableList(sent);
    }
}
