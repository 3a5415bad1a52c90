/*
 * Wraps Toast.makeText with the short duration, so every message stays on screen for the same
 * time.
 */
package com.calsalix.merchant.guide.base;

import android.content.Context;
import android.widget.Toast;

/**
 * User-facing messages: always shown, unlike base/utils/T.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
