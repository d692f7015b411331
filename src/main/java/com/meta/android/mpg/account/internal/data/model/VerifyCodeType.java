/*
 * Names the purpose of an SMS verification code, and maps each constant to the string sent with
 * the request.
 */
package com.meta.android.mpg.account.internal.data.model;

/**
 * The purpose of an SMS code; value is what the server is sent.
 */
public enum VerifyCodeType {
    BIND_PHONE("bind_phone"),
    LOGIN("login");

    private final String value;

    VerifyCodeType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
