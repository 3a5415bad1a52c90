/*
 * Shows Android toasts from text or from a string resource id, at short, long or caller-given
 * duration, but only while MerchantApp.isDebug is true; otherwise each call returns without
 * creating a toast. Every method builds and shows a new Toast, so repeated calls produce separate
 * toasts rather than updating one.
 */
package com.calsalix.merchant.guide.base.utils;

import android.content.Context;
import android.widget.Toast;

import com.calsalix.merchant.guide.app.MerchantApp;

public class T {

    /**
     * Throwing keeps the class static-only, even against reflective construction.
     */
    private T() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showShort(Context context, CharSequence msg) {
        if (MerchantApp.isDebug) {
            final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public static void showShort(Context context, int msg) {
        if (MerchantApp.isDebug) {
            final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public static void showLong(Context context, CharSequence msg) {
        if (MerchantApp.isDebug) {
            final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public static void showLong(Context context, int msg) {
        if (MerchantApp.isDebug) {
            final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * duration is passed straight to Toast.makeText, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void show(Context context, CharSequence msg, int duration) {
        if (MerchantApp.isDebug) {
            final Toast toast = Toast.makeText(context, msg, duration);
            toast.show();
        }
    }

    public static void show(Context context, int msg, int duration) {
        if (MerchantApp.isDebug) {
            final Toast toast = Toast.makeText(context, msg, duration);
            toast.show();
        }
    }
}
