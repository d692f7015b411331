/*
 * Runs one HTTP GET download into a file on its own thread and reports its progress and outcome
 * through optional listeners. start spawns the thread that runs download, and pause only sets a
 * volatile flag that the copy loop checks between chunks. Every listener is called on that
 * download thread, not on the main thread. The class comment lists the possible endings.
 */
package com.meta.android.mpg.mix.task;

import com.meta.android.mpg.mix.download.DownloadInfo;
import com.meta.android.mpg.mix.download.OnCompleteListener;
import com.meta.android.mpg.mix.download.OnFakeInterruptListener;
import com.meta.android.mpg.mix.download.OnFirstProgressListener;
import com.meta.android.mpg.mix.download.OnProgressListener;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.PauseInterceptException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.StorageNotEnoughException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * One download on a worker thread. It ends in exactly one of: onComplete(true, false, ...);
 * onComplete(false, false, PauseInterceptException) after pause(); onComplete(false, false,
 * StorageNotEnoughException); onComplete(false, true, e) when the transfer breaks; or
 * onFakeInterrupt when no byte arrives for FAKE_INTERRUPT_SECONDS.
 */
public class DownloadTask {
    /**
     * Used both as the connect and read timeout (15 × 1000 = 15000 ms) and as the value passed to
     * onFakeInterrupt.
     */
    private static final int FAKE_INTERRUPT_SECONDS = 15;

    private final String url;
    private final File file;
    private final OnFirstProgressListener firstProgressListener;
    private final OnProgressListener progressListener;
    private final OnFakeInterruptListener fakeInterruptListener;
    private final OnCompleteListener completeListener;
    /**
     * Volatile so that a pause() call from another thread is seen by the copy loop without
     * locking.
     */
    private volatile boolean paused;

    public DownloadTask(String url, File file, OnFirstProgressListener firstProgressListener, OnProgressListener progressListener,
                        OnFakeInterruptListener fakeInterruptListener, OnCompleteListener completeListener) {
        this.url = url;
        this.file = file;
        this.firstProgressListener = firstProgressListener;
        this.progressListener = progressListener;
        this.fakeInterruptListener = fakeInterruptListener;
        this.completeListener = completeListener;
    }

    /**
     * The task runs on a new named thread, so callers must switch threads themselves before
     * touching UI in listeners.
     */
    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "mpg-download").start();
    }

    /**
     * Takes effect at the next chunk read. If the last chunk has already been written, the
     * download still completes.
     */
    public void pause() {
        paused = true;
    }

    private void download() {
        // Declared outside the try so the catch blocks can report it, and it stays 0 when failure
        // comes before the headers.
        long totalSize = 0;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(FAKE_INTERRUPT_SECONDS * 1000);
            connection.setReadTimeout(FAKE_INTERRUPT_SECONDS * 1000);
            // Any status other than 200 becomes an IOException and ends as onComplete(false, true,
            // ...).
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length. -1 never exceeds usable space, so the
            // check passes and listeners receive -1.
            totalSize = connection.getContentLengthLong();
            // Compares against free space in the target's directory. For example, a 200 MB body
            // with 150 MB usable throws before any byte is written.
            if (totalSize > file.getAbsoluteFile().getParentFile().getUsableSpace()) {
                throw new StorageNotEnoughException("need " + totalSize + " bytes");
            }
            if (firstProgressListener != null) {
                firstProgressListener.onFirstProgress(totalSize);
            }
            InputStream in = connection.getInputStream();
            // FileOutputStream truncates an existing file, so every start writes from byte 0.
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long currentSize = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // The check comes after a read but before the write, so the chunk just read is
                    // discarded and currentSize counts only bytes already on disk.
                    if (paused) {
                        throw new PauseInterceptException("paused at " + currentSize);
                    }
                    out.write(buffer, 0, read);
                    currentSize += read;
                    if (progressListener != null) {
                        // Called once per chunk of up to 8192 bytes with the running total.
                        progressListener.onProgress(totalSize, currentSize);
                    }
                }
            } finally {
                // Streams close before complete(true, ...) runs, so the file is fully written when
                // the listener sees success.
                out.close();
                in.close();
            }
            complete(true, false, null, totalSize);
        } catch (SocketTimeoutException e) {
            if (fakeInterruptListener != null) {
                fakeInterruptListener.onFakeInterrupt(FAKE_INTERRUPT_SECONDS);
            }
        } catch (PauseInterceptException | StorageNotEnoughException e) {
            complete(false, false, e, totalSize);
        } catch (IOException e) {
            // Covers broken transfers, HTTP status errors and stream failures, all flagged as
            // interrupted.
            complete(false, true, e, totalSize);
        } finally {
            // Runs on every outcome, including after the timeout branch.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * DownloadInfo carries the same totalSize, so it may be 0 or -1 on early failure or unknown
     * length.
     */
    private void complete(boolean success, boolean interrupted, Throwable throwable, long totalSize) {
        if (completeListener != null) {
            completeListener.onComplete(success, interrupted, throwable, totalSize, new DownloadInfo(url, file, totalSize));
        }
    }
}
