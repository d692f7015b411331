/*
 * Receives the result of one authorisation request.
 */
package com.meta.android.mpg.mix.callback;

import com.meta.sdk.open.model.AuthResp;

public interface AuthCallback {
    void onResult(AuthResp resp);
}
