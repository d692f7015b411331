package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

/**
 * Raised inside DownloadTask's copy loop after pause and passed to onComplete.
 */
public class PauseInterceptException extends Exception {
    public PauseInterceptException(String message) {
        super(message);
    }
}
