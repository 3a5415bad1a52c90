/*
 * Stand-in for V2TIMConversation of the Tencent IM SDK (com.tencent.imsdk.v2; the served SDK needs native code and
 * Tencent's servers): the conversation type constant.
 */
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
}
