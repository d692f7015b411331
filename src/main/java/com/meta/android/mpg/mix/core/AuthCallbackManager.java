/*
 * Process-wide slot for one pending AuthCallback; setting a new callback replaces any that is
 * still waiting.
 */
package com.meta.android.mpg.mix.core;

import com.meta.android.mpg.mix.callback.AuthCallback;
import com.meta.sdk.open.model.AuthResp;

/**
 * Holds the callback of the running authorisation until the host app answers.
 */
public class AuthCallbackManager {
    private static AuthCallbackManager instance;
    private AuthCallback callback;

    public static AuthCallbackManager getInstance() {
        if (instance == null) {
            instance = new AuthCallbackManager();
        }
        return instance;
    }

    public void setCallback(AuthCallback callback) {
        this.callback = callback;
    }

    /**
     * Hands the answer to the waiting callback once.
     */
    public void onResult(AuthResp resp) {
        // Cleared before the call, so a result that arrives twice reaches the callback only once,
        // and a callback set inside onResult is kept.
        AuthCallback waiting = callback;
        callback = null;
        if (waiting != null) {
            waiting.onResult(resp);
        }
    }
}
