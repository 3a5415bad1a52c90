package com.calsalix.merchant.guide.weiht;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions that are not granted yet; the answer arrives in the
 * activity's onRequestPermissionsResult with the given request code.
 */
public class PermissionsUtils {

    /**
     * Both the permission checks and the system request run against this activity, and it also
     * receives the result.
     */
    private final Activity activity;

    public PermissionsUtils(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        // Only permissions not yet granted are requested, so the dialog never asks again for ones
        // the user already allowed.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When everything is already granted, no request is made and onRequestPermissionsResult is
        // not called, so callers must handle that case themselves.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }
}
