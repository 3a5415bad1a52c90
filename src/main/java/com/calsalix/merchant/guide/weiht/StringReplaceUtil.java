/*
 * Masks a card or ID number for display by keeping its first and last four characters and starring
 * the middle; null input gives an empty string.
 */
package com.calsalix.merchant.guide.weiht;

/**
 * Masking of card and ID numbers for display.
 */
public class StringReplaceUtil {

    /**
     * Keeps the first and last four characters and stars the rest, e.g. "6222021234567890123"
     * gives "6222***********0123". Values of eight characters or fewer are returned as they are.
     */
    public static String bankCardReplaceWithStar(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        if (cardNo.length() <= 8) {
            return cardNo;
        }
        StringBuilder sb = new StringBuilder(cardNo.substring(0, 4));
        // Runs length minus eight times, one star per hidden character.
        for (int i = 4; i < cardNo.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(cardNo.substring(cardNo.length() - 4)).toString();
    }
}
