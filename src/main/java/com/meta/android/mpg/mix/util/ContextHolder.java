/*
 * Stores one process-wide Context for static helpers such as ToastUtil and AppExitHelper.
 */
package com.meta.android.mpg.mix.util;

import android.content.Context;

/**
 * Keeps the application context from the SDK's start for the helpers that take none.
 */
public class ContextHolder {
    private static Context context;

    public static void init(Context context) {
        // Only the application context is kept, so no activity outlives its screen, and getContext
        // returns null until init runs.
        ContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
