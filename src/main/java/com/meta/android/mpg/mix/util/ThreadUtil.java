/*
 * Moves work onto the main thread.
 */
package com.meta.android.mpg.mix.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

    public static void runOnUiThread(Runnable runnable) {
        // Always posts, even when called from the main thread, so the runnable runs after the
        // current message.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
