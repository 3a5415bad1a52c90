/*
 * Extension helpers that write debug messages, error messages, and throwables with an optional
 * message to TXCLog under one tag carrying the SDK version.
 */
package com.telveza.viewersdk

import com.tencent.liteav.basic.log.TXCLog

/**
 * 输出调试信息
 */
@JvmSynthetic
fun String.logd() {
    TXCLog.d("[VRViewSdk(${VRViewerManager.version})]", this)
}

/**
 * 输出错误信息
 */
@JvmSynthetic
fun String.loge() {
    TXCLog.e("[VRViewSdk(${VRViewerManager.version})]", this)
}

/**
 * 输出错误信息
 */
@JvmSynthetic
fun Throwable.loge(msg: String = "") {
    TXCLog.e("[VRViewSdk(${VRViewerManager.version})]", msg, this)
}
