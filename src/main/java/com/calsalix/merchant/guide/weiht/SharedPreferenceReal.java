/*
 * Static wrapper over one SharedPreferences file that stores every value as a string and parses it
 * back on read. init must run before any other method, because all of them use the static
 * preference field. SaveData writes String.valueOf(value) and commits synchronously. The typed
 * getters fall back to "false", "" or "0" when the key is absent.
 */
package com.calsalix.merchant.guide.weiht;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceReal {

    public static  SharedPreferences preference;

     public static  void init(Context mContext,String pre) {
        // Calling init again switches all later reads and writes to the newly named file.
        preference = mContext.getSharedPreferences(pre, Context.MODE_PRIVATE);
    }


    //保存数据
    public static  void SaveData(String key, Object value) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(key, String.valueOf(value));
        editor.commit();
    }

    public static  boolean getBooleanData(String key) {
        // Gives true only for the text "true", ignoring case. Any other stored text gives false.
        return Boolean.valueOf(preference.getString(key, "false"));
    }

    public static String getStringData(String key) {
        return preference.getString(key, "");
    }

    public static int getIntData(String key) {
        // Stored text that is not an integer, such as "2.5", makes Integer.valueOf throw
        // NumberFormatException.
        return Integer.valueOf(preference.getString(key, "0"));
    }

    public static double getDoubleData(String key) {
        return Double.valueOf(preference.getString(key, "0"));

    }

    public static long getLongData(String key) {
        return Long.valueOf(preference.getString(key, "0"));

    }

    public static void clearAll() {
        SharedPreferences.Editor editor = preference.edit();
        editor.clear();
        editor.commit();
    }

    public static void clearKey(String key) {
        SharedPreferences.Editor editor = preference.edit();
        editor.remove(key);
        editor.commit();
    }
}
