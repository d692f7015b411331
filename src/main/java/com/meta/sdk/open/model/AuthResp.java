/*
 * Immutable result of an authorization request.
 */
package com.meta.sdk.open.model;

public class AuthResp {
    /**
     * 0 is success; failures are negative.
     */
    public final int code;
    /**
     * Text that describes the result, mainly for failures.
     */
    public final String message;
    /**
     * Code returned on success, and null for failures built with fail.
     */
    public final String authCode;

    public AuthResp(int code, String message, String authCode) {
        this.code = code;
        this.message = message;
        this.authCode = authCode;
    }

    /**
     * Failure shortcut, with authCode always null.
     */
    public static AuthResp fail(int code, String message) {
        return new AuthResp(code, message, null);
    }
}
