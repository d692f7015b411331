/*
 * Builds DownloadTask objects from a URL, a target file and optional listeners. newTask returns a
 * fresh Builder, its setters store values and return the same builder for chaining, and build
 * validates before creating the task. The returned task does nothing until its start is called.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import com.meta.android.mpg.mix.download.OnCompleteListener;
import com.meta.android.mpg.mix.download.OnFakeInterruptListener;
import com.meta.android.mpg.mix.download.OnFirstProgressListener;
import com.meta.android.mpg.mix.download.OnProgressListener;
import com.meta.android.mpg.mix.task.DownloadTask;
import com.meta.android.mpg.mix.web.UrlUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.FileException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.InvalidException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.NullException;

import java.io.File;

/**
 * Entry of the download library: newTask() gives a builder whose build() checks the url and file.
 */
public class Downloader {

    /**
     * Each call returns an independent builder, so settings are never shared between tasks.
     */
    public static Builder newTask() {
        return new Builder();
    }

    public static class Builder {
        /**
         * url and file are required, and all four listeners may stay null.
         */
        private String url;
        private File file;
        private OnFirstProgressListener firstProgressListener;
        private OnProgressListener progressListener;
        private OnFakeInterruptListener fakeInterruptListener;
        private OnCompleteListener completeListener;

        /**
         * Stores the value without checking it, because validation waits for build.
         */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder file(File file) {
            this.file = file;
            return this;
        }

        public Builder whenFirstProgress(OnFirstProgressListener listener) {
            this.firstProgressListener = listener;
            return this;
        }

        public Builder whenProgress(OnProgressListener listener) {
            this.progressListener = listener;
            return this;
        }

        public Builder whenFakeInterrupt(OnFakeInterruptListener listener) {
            this.fakeInterruptListener = listener;
            return this;
        }

        public Builder whenComplete(OnCompleteListener listener) {
            this.completeListener = listener;
            return this;
        }

        /**
         * Checks run in this order: missing values, then URL form, then file access. So a null
         * file with a bad URL reports NullException.
         */
        public DownloadTask build() throws NullException, InvalidException, FileException {
            if (url == null || file == null) {
                throw new NullException("url or file is null");
            }
            if (!UrlUtil.isValidUrl(url)) {
                throw new InvalidException("not an http or https url: " + url);
            }
            // The absolute form gives a relative path a parent resolved against the working
            // directory, and only a root path has none.
            File dir = file.getAbsoluteFile().getParentFile();
            // The file itself need not exist, but an existing one must be writable. For example,
            // /data/d/a.apk with no /data/d folder throws.
            if (dir == null || !dir.isDirectory() || !dir.canWrite() || (file.exists() && !file.canWrite())) {
                throw new FileException("cannot write " + file);
            }
            // Listeners are passed through as they are, and DownloadTask skips any that are null.
            return new DownloadTask(url, file, firstProgressListener, progressListener, fakeInterruptListener, completeListener);
        }
    }
}
