/*
 * Checks a resident ID number's format and its embedded birth date, and for 18-character numbers
 * its weighted check digit as well.
 */
package com.calsalix.merchant.guide.weiht;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Resident ID number check.
 */
public class IdentityUtils {

    /**
     * One weight for each leading digit, in order; the array must stay 17 long to match the loop
     * below.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * True for an 18-character number (17 digits and a check digit or X) with a real birth date
     * and a matching check digit, or a legacy 15-digit number with a real birth date.
     */
    public static boolean validate_effective(String idNumber) {
        if (idNumber == null) {
            return false;
        }
        String id = idNumber.trim().toUpperCase(Locale.ROOT);
        if (id.matches("^\\d{15}$")) {
            // A 15-digit number holds a two-digit year at positions 6 to 11, which is read as
            // 19xx; this format has no check digit.
            return isDate("19" + id.substring(6, 12));
        }
        // Digits 6 to 13 carry the birth date as yyyyMMdd.
        if (!id.matches("^\\d{17}[\\dX]$") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum mod 11 indexes the code table. For example, a sum of 200 gives index 2,
        // which requires X as the last character.
        return CHECK_CODES.charAt(sum % 11) == id.charAt(17);
    }

    /** yyyyMMdd is a real calendar date, not in the future. */
    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Strict parsing rejects a 30th of February instead of rolling it forward into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // The string comparison rejects any year before 1900.
            return !date.after(new Date()) && yyyyMMdd.compareTo("1900") >= 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
