/*
 * Stand-in for V2TIMMessage of the Tencent IM SDK (com.tencent.imsdk.v2; the served SDK needs native code and
 * Tencent's servers): a message. Custom messages are the only kind the app makes; sending one sets its
 * receiver (getUserID).
 */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private final int elemType;
    private final V2TIMCustomElem customElem;
    private String cloudCustomData = "";
    String userID;

    V2TIMMessage(byte[] customData) {
        elemType = V2TIM_ELEM_TYPE_CUSTOM;
        customElem = new V2TIMCustomElem(customData);
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String data) {
        cloudCustomData = data;
    }

    /**
     * This is null until the message is sent through this stub, while in the SDK a received
     * one-to-one message gives its sender here.
     */
    public String getUserID() {
        return userID;
    }
}
