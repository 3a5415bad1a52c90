/*
 * Static preferences store set up by init, plus SaveDigest, which hashes a value and saves only
 * its hex digest through SaveData.
 */
package com.calsalix.merchant.guide.weiht;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Same as SharedPreferenceReal, with its own file (MerchantApp calls init first); a password is kept only as
 * its digest (SaveDigest).
 */
public class SharedPreferenceUtil {

    public static  SharedPreferences preference;

     public static  void init(Context mContext,String pre) {
        preference = mContext.getSharedPreferences(pre, Context.MODE_PRIVATE);
    }


    //保存数据
    public static  void SaveData(String key, Object value) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(key, String.valueOf(value));
        editor.commit();
    }

    //保存密码的摘要（SHA-256，十六进制），不保存明文
    public static void SaveDigest(String key, String value) {
        try {
            StringBuilder hex = new StringBuilder();
            // The text is encoded as UTF-8 before hashing, so the same password always gives the
            // same digest. The 32 digest bytes become 64 hex characters.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            // Checking a typed password means hashing it the same way and comparing the result
            // with getStringData.
            SaveData(key, hex);
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is a required algorithm on the platform, so this path is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }

    public static String getStringData(String key) {
        // An absent key reads as an empty string, which never equals a stored 64-character digest.
        return preference.getString(key, "");
    }

    public static void clearAll() {
        SharedPreferences.Editor editor = preference.edit();
        editor.clear();
        editor.commit();
    }
}
