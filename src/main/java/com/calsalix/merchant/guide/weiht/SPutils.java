/*
 * Static wrapper around one preferences file. init must run before any other call, since every
 * method uses the preference field it sets.
 */
package com.calsalix.merchant.guide.weiht;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Same as SharedPreferenceReal, with its own file (MerchantApp calls init first).
 */
public class SPutils {

    public static  SharedPreferences preference;

     public static  void init(Context mContext,String pre) {
        preference = mContext.getSharedPreferences(pre, Context.MODE_PRIVATE);
    }


    //保存数据
    public static  void SaveData(String key, Object value) {
        SharedPreferences.Editor editor = preference.edit();
        // Every value is stored as its String.valueOf text, e.g. 5 as "5" and null as "null", so
        // readers must parse it back.
        editor.putString(key, String.valueOf(value));
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public static String getStringData(String key) {
        // An absent key reads as an empty string.
        return preference.getString(key, "");
    }

    public static void clearAll() {
        SharedPreferences.Editor editor = preference.edit();
        editor.clear();
        editor.commit();
    }
}
