/*
 * Routes log messages to Android's Log at info, debug, error and verbose levels, but only while
 * MerchantApp.isDebug is true. Each level has a form that uses the fixed tag below and a form that
 * takes the caller's tag. The flag is read on every call, so a change to it applies from the next
 * message onward.
 */
package com.calsalix.merchant.guide.base.utils;

import android.util.Log;

import com.calsalix.merchant.guide.app.MerchantApp;

public class L {

    /**
     * Throwing here keeps the class static-only, even if the constructor is reached by reflection.
     */
    private L() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }
    /**
     * Used only by the one-argument methods; the two-argument forms ignore it.
     */
    private static final String TAG = "shipper_log";
    /**
     * 显示info等级的日志
     * @param msg
     */
    public static void i(String msg) {
        if (MerchantApp.isDebug) {
            Log.i(TAG, msg);
        }
    }

    /**
     * 显示debug等级的日志
     * @param msg
     */
    public static void d(String msg) {
        if (MerchantApp.isDebug) {
            Log.d(TAG, msg);
        }
    }
    /**
     * 显示error等级的日志
     * @param msg
     */
    public static void e(String msg) {
        if (MerchantApp.isDebug) {
            Log.e(TAG, msg);
        }
    }
    /**
     * 显示verbose等级的日志
     * @param msg
     */
    public static void v(String msg) {
        if (MerchantApp.isDebug) {
            Log.v(TAG, msg);
        }
    }
    /**
     * 显示info等级的日志
     * @param msg
     */
    public static void i(String tag, String msg) {
        if (MerchantApp.isDebug) {
            Log.i(tag, msg);
        }
    }

    /**
     * 显示debug等级的日志
     * @param msg
     */
    public static void d(String tag, String msg) {
        if (MerchantApp.isDebug) {
            Log.d(tag, msg);
        }
    }
    /**
     * 显示error等级的日志
     * @param msg
     */
    public static void e(String tag, String msg) {
        if (MerchantApp.isDebug) {
            Log.e(tag, msg);
        }
    }
    /**
     * 显示verbose等级的日志
     * @param msg
     */
    public static void v(String tag, String msg) {
        if (MerchantApp.isDebug) {
            Log.v(tag, msg);
        }
    }
}
