/*
 * Stand-in for V2TIMCallback of the Tencent IM SDK (com.tencent.imsdk.v2; the served SDK needs native code and
 * Tencent's servers): the result of a call without a value.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
