/*
 * A singleton TRTC event listener, installed by VRViewerManager.openViewer. It logs each event and
 * forwards the relevant ones to the page as JavaScript callbacks and to the app's registered
 * ViewerStateListener. Events that arrive before a listener is registered reach only the log and
 * the page.
 */
package com.telveza.viewersdk

import android.os.Bundle
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

internal object TRTCCloudImplListener : TRTCCloudListener() {

    override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        "TRTCCloud onError [$errCode] $errMsg".loge()
        VRViewerManager.stateListener?.onError(errCode, errMsg, extraInfo)
    }

    override fun onWarning(warningCode: Int, warningMsg: String?, extraInfo: Bundle?) {
        "TRTCCloud onWarning [$warningCode] $warningMsg".loge()
        VRViewerManager.stateListener?.onError(warningCode, warningMsg, extraInfo)
    }

    override fun onEnterRoom(result: Long) {
        "onEnterRoom $result".logd()
        // A positive result counts as success. Zero or a negative value reports failure and is
        // passed on as the error code, so a result of -1 becomes onError(-1, "onEnterRoom Fail",
        // null).
        if (result > 0) {
            VRViewerManager.callback("KFMessageListener.onJoinConferenceCb", true)
            VRViewerManager.stateListener?.onEnterRoomSuccess()
        } else {
            VRViewerManager.callback("KFMessageListener.onJoinConferenceCb", false)
            VRViewerManager.stateListener?.onError(result.toInt(), "onEnterRoom Fail", null)
        }
    }

    override fun onExitRoom(reason: Int) {
        "onExitRoom $reason".logd()
        // Leaving is always reported to the page as successful, whatever the reason code is.
        VRViewerManager.callback("KFMessageListener.onLeaveConferenceCb", true)
        VRViewerManager.stateListener?.onExitRoom(reason)
    }

    override fun onRemoteUserEnterRoom(userId: String?) {
        "onRemoteUserEnterRoom $userId".logd()
        // A null user id is passed on as an empty string, because the listener takes non-null ids.
        VRViewerManager.stateListener?.onRemoteUserEnterRoom(userId ?: "")
    }

    override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
        "onRemoteUserLeaveRoom $userId $reason".logd()
        VRViewerManager.stateListener?.onRemoteUserLeaveRoom(userId ?: "")
    }

    override fun onUserAudioAvailable(userId: String?, available: Boolean) {
        "onUserAudioAvailable $userId $available".logd()
    }

    override fun onFirstAudioFrame(userId: String?) {
        "onFirstAudioFrame $userId".logd()
    }

    override fun onSendFirstLocalAudioFrame() {
        "onFirstAudioFrame".logd()
    }

    override fun onNetworkQuality(localQuality: TRTCCloudDef.TRTCQuality?, remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?) {
        // Only remote qualities are forwarded. Local quality is ignored, and a null list does
        // nothing.
        remoteQuality?.forEach {
            "${it.userId}===${it.quality}".logd()
            // Maps the numeric level to a label: for example, 3 gives "POOR", while 0 or anything
            // above 6 gives "UNKNOW".
            val str = when (it.quality) {
                1 -> "EXCELLENT"
                2 -> "GOOD"
                3 -> "POOR"
                4 -> "BAD"
                5 -> "VBAD"
                6 -> "DOWN"
                else -> "UNKNOW"
            }
            VRViewerManager.stateListener?.onNetworkQuality(it.userId, str)
        }
    }

    override fun onConnectionLost() {
        "onConnectionLost".logd()
    }

    override fun onTryToReconnect() {
        "onTryToReconnect".logd()
    }

    override fun onConnectionRecovery() {
        "onConnectionRecovery".logd()
    }

    override fun onMicDidReady() {
        "onMicDidReady".logd()
    }
}
