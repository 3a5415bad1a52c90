/*
 * Stand-in for the TRTC SDK's TXCLog (com.tencent.liteav.basic.log), whose real class needs the SDK's native
 * library: writes to android.util.Log under the given tag.
 */
package com.tencent.liteav.basic.log;

import android.util.Log;

public class TXCLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
