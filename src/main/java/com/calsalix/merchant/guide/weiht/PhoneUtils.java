/*
 * Starts dialling through the system dialer, and checks typed mobile numbers and passwords against
 * regular expressions.
 */
package com.calsalix.merchant.guide.weiht;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Pattern;

/**
 * Dialling and phone/password format checks.
 */
public class PhoneUtils {

    /**
     * Compiled once and reused by every isMobleNo call.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the number, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Push receivers pass a non-activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Dials a customer's call-back request from a push (receiver or notification click).
     */
    public static void call(Context context, String phone) {
        // Same behaviour as callPhone; the push paths go through this name.
        callPhone(context, phone);
    }

    /** Mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isMobleNo(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /** Only letters and digits, with at least one of each. */
    public static boolean isLetterDigit(String str) {
        if (str == null || !str.matches("^[a-zA-Z0-9]+$")) {
            return false;
        }
        // Both checks run after the allowed-set match. "abc123" passes, "abcdef" and "123456" fail
        // here, and "abc_12" fails the first match.
        return str.matches(".*[0-9].*") && str.matches(".*[a-zA-Z].*");
    }
}
