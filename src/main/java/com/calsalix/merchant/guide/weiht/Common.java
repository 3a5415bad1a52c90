/*
 * Version helpers: getVersion reads the installed package's version name, and compareVersion
 * orders dot-separated numeric version strings segment by segment.
 */
package com.calsalix.merchant.guide.weiht;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

/**
 * 版本检测方法
 */

public class Common {

    /**
     * 获取当前版本
     *
     * @param context
     * @return 当前版本名，获取失败时返回空字符串
     */
    public static String getVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * VERSION_1 > VERSION_2 return 1,VERSION_1 < VERSION_2 return -1,VERSION_1 ==
     * VERSION_2 return 0
     *
     * @param version1
     *            like "1.0.0.1"
     * @param version2
     *            like "2.0.0.1"
     * @return 1, -1 or 0
     */
    public static int compareVersion(String version1, String version2) {
        // Identical strings return 0 without parsing; otherwise every segment must parse as an int
        // or NumberFormatException is thrown.
        if (version1.equals(version2)) {
            return 0;
        }
        int result = 0;
        // split takes a regex, so the dot is escaped; an unescaped dot would match every
        // character.
        String[] verTag1 = version1.split("\\.");
        String[] verTag2 = version2.split("\\.");
        int verSize = Math.min(verTag1.length, verTag2.length);
        Log.d("HomePageActivity", "verTag2=2222=" + verTag1[0]);
        int index = 0;
        int diff = 0;
        //若版本号最前部分相等，又不是最后一部分的话，就循环
        while (index < verSize && (diff = Integer.parseInt(verTag1[index]) - Integer.parseInt(verTag2[index])) == 0) {
            index++;
        }
        if (diff == 0) {
            //版本号前部分相等时
            //若第一个版本号的数组大于第二个版本号数组，比如2.0.0.0.1>2.0.0.0
            for (int i = index; i < verTag1.length; i++) {
                if (Integer.parseInt(verTag1[i]) > 0) {
                    result = 1;
                    break;
                }
            }
            //若第一个版本号的数组小于第二个版本号数组，比如2.0.0<2.0.0.0.1
            for (int i = index; i < verTag2.length; i++) {
                if (Integer.parseInt(verTag2[i]) > 0) {
                    result = -1;
                    break;
                }
            }
        } else {
            result = diff > 0 ? 1 : -1;
        }
        return result;
    }
}
