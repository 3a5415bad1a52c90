/*
 * Receives JSON messages from page JavaScript through postMessage, reads an action and an optional
 * params object, and dispatches them to VRViewerManager to join or leave a TRTC room or to signal
 * that VR was exited. Results go back to the page later, through VRViewerManager.callback.
 */
package com.telveza.viewersdk

import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * js回调
 */
internal class JavaScriptAPI {

    @JavascriptInterface
    fun postMessage(event: String) {
        // {"action": "xxx"}
        "postMessage $event".logd()
        // Any of these cases throws and is only logged here, so the page gets no callback:
        // malformed JSON, a missing action, non-object params, or a missing or mistyped field read
        // inside dispatch.
        try {
            val json = JSONObject(event)
            val action = json.getString("action")
            // A missing key and an explicit JSON null both give null params.
            val params = if (!json.has("params") || json.isNull("params")) {
                null
            } else {
                json.getJSONObject("params")
            }
            dispatch(action, params, "")
        } catch (e: Exception) {
            e.loge("postEvent 解析错误")
        }
    }

    private fun dispatch(action: String, p: JSONObject?, callback: String) {
        // Actions not listed here are ignored without any callback.
        when (action) {
            // 加入会议
            // "{"action": "joinConference","params": {"roomId":"123456",
            // "userId":"user", "sdkAppID":2,"userSig":"123abc"}}"
            "joinConference" -> {
                if (p != null) {
                    val roomId = p.getString("roomId")
                    val userId = p.getString("userId")
                    val userSig = p.getString("userSig")
                    val sdkAppId = p.getInt("sdkAppID")
                    // An empty userId or userSig reports failure to the page at once. Otherwise
                    // the join result arrives later through onEnterRoom.
                    if (userId.isEmpty().not() && userSig.isEmpty().not()) {
                        VRViewerManager.enterRoom(sdkAppId, userId, roomId, userSig)
                    } else {
                        VRViewerManager.callback("KFMessageListener.onJoinConferenceCb", false)
                    }
                } else {
                    VRViewerManager.callback("KFMessageListener.onJoinConferenceCb", false)
                }
            }
            // 离开会议
            // "{"action": "leaveConference"}"
            "leaveConference" -> {
                VRViewerManager.exitRoom()
            }
            // 内部提供
            "onExitVr" -> {
                VRViewerManager.stateListener?.onExitVR()
            }
            else -> {
            }
        }
    }
}
