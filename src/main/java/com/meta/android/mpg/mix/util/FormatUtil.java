/*
 * Formats byte counts for display and parses numbers without throwing.
 */
package com.meta.android.mpg.mix.util;

import java.text.DecimalFormat;

public class FormatUtil {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * e.g. 13107200 gives "12.5MB".
     */
    public static String formatFileSize(long size) {
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value drops below 1024 or the GB unit is reached, so 2^42
        // bytes gives "4096GB", and negative sizes stay in B.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // "0.#" keeps at most one decimal and drops a trailing zero: 1536 gives "1.5KB" and 1024
        // gives "1KB".
        return new DecimalFormat("0.#").format(value) + UNITS[unit];
    }

    public static long toLong(String text) {
        try {
            // null, "", "12a" or a value beyond the long range all return 0.
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
