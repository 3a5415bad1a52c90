/*
 * A process-wide entry point that owns the shared TRTC instance and a weak reference to the
 * WebView used for JavaScript callbacks. openViewer must run first: it stores the WebView, gets
 * the TRTC singleton and installs TRTCCloudImplListener. enterRoom and exitRoom then drive the
 * room, and their results come back through callback, which runs script in the WebView on its UI
 * thread. Until openViewer runs, no WebView is held, so room requests fail and their callbacks are
 * dropped.
 */
package com.telveza.viewersdk

import android.webkit.WebView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import java.lang.ref.WeakReference

/**
 * vr眼镜控制
 */
object VRViewerManager {

    /**
     * sdk版本
     */
    const val version = "2.0.1"

    /**
     * 是否开启debug
     */
    var isDebug = true

    /**
     * 状态回调
     */
    internal var stateListener: ViewerStateListener? = null

    /**
     * 打开vr设备
     *
     * @param webView 传入webview 便于回调
     */
    fun openViewer(webView: WebView) {
        reference = WeakReference(webView)
        val context = webView.context
        mTRTCCloud = TRTCCloud.sharedInstance(context.applicationContext)
        mTRTCCloud?.setListener(TRTCCloudImplListener)
        // isDebug is read only here, so changing it after openViewer has no effect until
        // openViewer runs again.
        TRTCCloud.setLogLevel(if (isDebug) 1 else 6)
    }

    /**
     * 设置日志输出目录
     * @param path
     */
    fun setLogDirPath(path: String) {
        TRTCCloud.setLogDirPath(path)
    }

    /**
     * 将日志输出到文件内
     * @param msg
     */
    fun writeLogToFile(msg: String) {
        msg.logd()
    }

    fun handleError(error: Int) {
        // The listed codes report a join failure to the page and -3325 reports a leave failure.
        // Any other code is ignored.
        when (error) {
            // 进房失败
            -100013,
            -3316,
            -3301,
            -3308,
            -3320,
            -3319,
            -3318,
            -3317 -> {
                callback("KFMessageListener.onJoinConferenceCb", false)
            }
            // 离开失败
            -3325 -> {
                callback("KFMessageListener.onLeaveConferenceCb", false)
            }
        }
    }

    /**
     * 销毁SDK
     */
    fun destroySharedInstance() {
        // 断开跨房连麦
        mTRTCCloud?.DisconnectOtherRoom()
        TRTCCloud.destroySharedInstance()
    }

    @JvmSynthetic
    private var mTRTCCloud: TRTCCloud? = null

    // 持有webview弱引用，用于回调js
    @JvmSynthetic
    private var reference: WeakReference<WebView>? = null

    @JvmSynthetic
    internal fun enterRoom(sdkAppId: Int, userId: String, roomId: String, userSig: String) {
        val params = TRTCCloudDef.TRTCParams().apply {
            this.sdkAppId = sdkAppId
            this.userId = userId
            this.strRoomId = roomId
            this.userSig = userSig
        }
        // apply returns the TRTC instance, so the run branch executes only when openViewer has not
        // set it.
        this.mTRTCCloud?.apply {
            // 每2000ms回调一次音量
            enableAudioVolumeEvaluation(2000)
            // 进房成功后会收到 onEnterRoom 事件回调
            startLocalAudio(1)
            enterRoom(params, 2)
        } ?: run {
            callback("KFMessageListener.onJoinConferenceCb", false)
        }
    }

    @JvmSynthetic
    internal fun exitRoom() {
        // exitRoom returns Unit, so the elvis branch fires only when no TRTC instance is held.
        mTRTCCloud?.exitRoom() ?: callback("KFMessageListener.onLeaveConferenceCb", false)
    }

    @Suppress("unused")
    internal fun appEndTour() {
        callback("KFMessageListener.onAppEndTour", true)
    }

    @JvmSynthetic
    internal fun callback(funName: String, isSuccessOrFail: Boolean) {
        // If the WebView was never set or has been garbage-collected, the call is dropped. post
        // moves the evaluation onto the view's UI thread. For example,
        // ("KFMessageListener.onJoinConferenceCb", true) runs
        // if(KFMessageListener.onJoinConferenceCb){KFMessageListener.onJoinConferenceCb(true)}.
        reference?.get()?.let {
            it.post {
                it.evaluateJavascript(
                    "javascript:if($funName){$funName($isSuccessOrFail)}",
                    null
                )
            }
        }
    }

    @JvmSynthetic
    internal fun callback(funName: String) {
        reference?.get()?.let {
            it.post {
                it.evaluateJavascript(
                    "javascript:if($funName){$funName()}",
                    null
                )
            }
        }
    }

    /**
     * 注册VR眼镜监听
     *
     * @param listener 监听接口
     */
    fun registerViewerStateListener(listener: ViewerStateListener) {
        // Only one listener is kept, and a later call replaces the earlier one.
        this.stateListener = listener
    }
}
