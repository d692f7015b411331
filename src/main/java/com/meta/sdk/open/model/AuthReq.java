/*
 * Authorization request options passed by the calling app.
 */
package com.meta.sdk.open.model;

public class AuthReq {
    /**
     * true: fail with -200 when the host app is not installed.
     */
    public boolean forceAppAuth;

    @Override
    public String toString() {
        // Shows the single option for logging.
        return "AuthReq{forceAppAuth=" + forceAppAuth + '}';
    }
}
