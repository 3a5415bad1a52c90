/*
 * Stand-in for V2TIMOfflinePushInfo of the Tencent IM SDK (com.tencent.imsdk.v2; the served SDK needs native code and
 * Tencent's servers): a type only (the app passes null).
 */
package com.tencent.imsdk.v2;

/**
 * This class has no setters, unlike the SDK's push info.
 */
public class V2TIMOfflinePushInfo {
}
