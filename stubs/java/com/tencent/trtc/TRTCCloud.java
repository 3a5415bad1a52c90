/*
 * Stand-in for the TRTC SDK's TRTCCloud (com.tencent.trtc), an audio/video room service that needs Tencent's
 * servers and native libraries. It keeps one shared instance and the room it is in, and answers the listener
 * the way the SDK does: entering a room calls onEnterRoom with the time it took (> 0 is success), leaving
 * calls onExitRoom(0). No audio is captured or sent.
 */
package com.tencent.trtc;

import android.content.Context;

public class TRTCCloud {
    private static TRTCCloud instance;

    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams room;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public static void setLogLevel(int level) {
    }

    public static void setLogDirPath(String path) {
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void startLocalAudio(int quality) {
    }

    /** The room the stand-in is in, or null. */
    public TRTCCloudDef.TRTCParams getRoom() {
        return room;
    }

    /**
     * The listener is called before this method returns, on the caller's thread, and scene is
     * ignored, while the TRTC SDK answers later, after its server replies.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = System.nanoTime();
        boolean valid = params != null && params.userId != null && !params.userId.isEmpty()
                && params.strRoomId != null && !params.strRoomId.isEmpty();
        if (valid) {
            room = params;
        }
        if (listener != null) {
            // the SDK reports the milliseconds it took on success and a negative error code on failure
            listener.onEnterRoom(valid ? Math.max(1, (System.nanoTime() - start) / 1_000_000) : -3316);
        }
    }

    public void exitRoom() {
        room = null;
        if (listener != null) {
            listener.onExitRoom(0);
        }
    }

    public void DisconnectOtherRoom() {
    }
}
