/*
 * Thin wrappers over android.util.Log, with a shared "MpgSdk" tag for the varargs form.
 */
package com.meta.android.mpg.mix.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    private static final String TAG = "MpgSdk";

    public static void d(Object... messages) {
        // Each argument is converted with its toString and joined with spaces. Two String
        // arguments choose the (tag, message) overload instead.
        Log.d(TAG, TextUtils.join(" ", messages));
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
