/*
 * Picks a stable device identifier by trying the hardware id, then the system id, and only then
 * generating one that is stored for reuse.
 */
package com.calsalix.merchant.guide.weiht;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.UUID;

/**
 * Device id sent when the push device is registered.
 */
public class DeviceUuidFactory {

    /**
     * The file and the key share one name; the stored UUID is the only value kept there.
     */
    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";

    /**
     * The IMEI where the system still hands it out (before Android 10, with READ_PHONE_STATE);
     * otherwise ANDROID_ID; otherwise a random UUID kept in preferences, so the id stays the same
     * across starts.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI(Context context) {
        String id = null;
        // From Android 10 on, the IMEI branch is skipped entirely, so newer devices start with
        // ANDROID_ID.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        }
        // The IMEI call can return null or empty, and both cases fall through to ANDROID_ID.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        id = prefs.getString(PREFS_DEVICE_ID, null);
        // The UUID is generated only once. apply writes in the background, and later calls read
        // the same value back from these preferences.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
        }
        return id;
    }
}
