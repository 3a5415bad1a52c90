/*
 * Formats a seconds count, leaving out leading zero units but keeping middle zeros: 3605 gives
 * "1时0分5秒" and 0 gives "0秒".
 */
package com.calsalix.merchant.guide.weiht;

/**
 * Display helpers.
 */
public class ToolsUtil {

    /** A duration in seconds as text, e.g. 3725 gives "1时2分5秒", 125 gives "2分5秒". */
    public static String timeConversion(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return hours + "时" + minutes + "分" + secs + "秒";
        }
        if (minutes > 0) {
            return minutes + "分" + secs + "秒";
        }
        return secs + "秒";
    }
}
