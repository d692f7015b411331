/*
 * Receives the total and current sizes as a download progresses.
 */
package com.meta.android.mpg.mix.download;

public interface OnProgressListener {
    void onProgress(long totalSize, long currentSize);
}
