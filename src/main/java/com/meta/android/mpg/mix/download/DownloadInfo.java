/*
 * Immutable record of a finished download, passed to OnCompleteListener with the URL, the target
 * file and the announced size.
 */
package com.meta.android.mpg.mix.download;

import java.io.File;

/**
 * What one download run fetched: its url, its file and the size the server announced.
 */
public class DownloadInfo {
    public final String url;
    public final File file;
    public final long totalSize;

    public DownloadInfo(String url, File file, long totalSize) {
        this.url = url;
        this.file = file;
        this.totalSize = totalSize;
    }
}
