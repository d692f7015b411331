/*
 * Reports a download's end: success or interruption, any error, the size and its DownloadInfo.
 */
package com.meta.android.mpg.mix.download;

public interface OnCompleteListener {
    void onComplete(boolean success, boolean interrupted, Throwable throwable, long totalSize, DownloadInfo info);
}
