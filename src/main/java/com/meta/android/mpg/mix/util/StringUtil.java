/*
 * String tests used before sending or showing text.
 */
package com.meta.android.mpg.mix.util;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Not empty after trimming, and not the text "null" that some replies carry.
     */
    public static boolean isValid(String text) {
        // Trims before both tests, so "   " and " null " are both invalid while "nulls" is valid.
        return text != null && !text.trim().isEmpty() && !"null".equals(text.trim());
    }
}
