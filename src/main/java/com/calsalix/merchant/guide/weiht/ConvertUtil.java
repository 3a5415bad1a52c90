/*
 * Turns user or server text into a double, returning a caller-given default instead of throwing.
 */
package com.calsalix.merchant.guide.weiht;

/**
 * Number parsing with a fallback.
 */
public class ConvertUtil {

    /** The number in value, or defaultValue when it is empty or not a number. */
    public static double convertToDouble(String value, double defaultValue) {
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        // Trimming lets " 3.5 " parse as 3.5, while text like "abc" lands in the catch and returns
        // the default.
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
