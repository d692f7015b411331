/*
 * Receives the total size when a download reports its first progress.
 */
package com.meta.android.mpg.mix.download;

public interface OnFirstProgressListener {
    void onFirstProgress(long totalSize);
}
