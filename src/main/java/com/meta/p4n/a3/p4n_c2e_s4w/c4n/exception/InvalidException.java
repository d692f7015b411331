package com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception;

/**
 * Thrown by Downloader.Builder.build for a URL that is not http or https with a host.
 */
public class InvalidException extends Exception {
    public InvalidException(String message) {
        super(message);
    }
}
