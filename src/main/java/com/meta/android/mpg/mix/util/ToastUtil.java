/*
 * Shows a short toast from anywhere.
 */
package com.meta.android.mpg.mix.util;

import android.widget.Toast;

public class ToastUtil {

    public static void show(String message) {
        // Uses ContextHolder, so init must have run before the first toast.
        Toast.makeText(ContextHolder.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
