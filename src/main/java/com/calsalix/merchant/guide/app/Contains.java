/*
 * Holds APP_STATE, a global string that MerchantApp overwrites on each foreground or background
 * switch.
 */
package com.calsalix.merchant.guide.app;

public class Contains {

    public static String APP_STATE = "zhandianname";

}
