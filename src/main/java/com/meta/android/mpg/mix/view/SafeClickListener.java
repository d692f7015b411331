/*
 * Drops rapid repeat clicks before they reach the subclass's onSafeClick.
 */
package com.meta.android.mpg.mix.view;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops a click that follows the last accepted one within MIN_INTERVAL milliseconds.
 */
public abstract class SafeClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    /**
     * Starting at -500 lets the first click through, since now + 500 is never below 500.
     */
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public final void onClick(View v) {
        // elapsedRealtime is not affected by changes to the wall clock.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        // Only accepted clicks reset the timer, so taps every 300 ms are accepted at 0, 600, 1200
        // and so on.
        lastClickTime = now;
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
