/*
 * Callbacks that the host app registers through VRViewerManager.registerViewerStateListener. They
 * report room entry and exit, a VR exit requested by the page, errors, per-user network quality
 * labels, and remote users joining or leaving. TRTCCloudImplListener and JavaScriptAPI invoke
 * them.
 */
package com.telveza.viewersdk

import android.os.Bundle

interface ViewerStateListener {

    /**
     * 进房成功回调
     */
    fun onEnterRoomSuccess()

    /**
     * 出房成功
     * @param reason
     */
    fun onExitRoom(reason: Int)

    /**
     * 退出VR
     */
    fun onExitVR()

    /**
     * sdk发生错误回调
     * @param errCode 错误码
     * @param errMsg 错误信息
     * @param extraInfo 额外信息
     */
    fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?)

    /**
     * 网络质量回调
     * @param userId 用户Id
     * @param quality 网络质量 语义信息 的字符串; 如: "EXCELLENT"，"GOOD"，"POOR"
     */
    fun onNetworkQuality(userId: String, quality: String)

    /**
     * 远端用户进入房间
     * @param userId
     */
    fun onRemoteUserEnterRoom(userId: String)

    /**
     * 远端用户离开房间
     * @param userId
     */
    fun onRemoteUserLeaveRoom(userId: String)
}
