package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

/**
 * Thrown by Downloader.Builder.build when the URL or file was not set.
 */
public class NullException extends Exception {
    public NullException(String message) {
        super(message);
    }
}
