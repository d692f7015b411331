/*
 * Receives an int interval when a fake interrupt is reported.
 */
package com.meta.android.mpg.mix.download;

public interface OnFakeInterruptListener {
    void onFakeInterrupt(int interval);
}
