/*
 * Keeps one process-wide time of the last accepted tap, so any screen can drop taps that come too
 * soon after it.
 */
package com.calsalix.merchant.guide.weiht;

import android.os.SystemClock;

/**
 * Guard against repeated taps.
 */
public class DateUtils {

    private static final long MIN_CLICK_DELAY = 500;
    /** Time of the last tap that was let through; -1 before the first one. */
    private static long lastClickTime = -1;

    /**
     * True when the previous accepted tap was less than 500 ms ago; such a tap should be dropped.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_DELAY) {
            return true;
        }
        // Only accepted taps move the mark. Taps at 0, 300 and 600 ms return false, true and
        // false.
        lastClickTime = now;
        return false;
    }
}
