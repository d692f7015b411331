/*
 * Keeps the SdkConfig given at init and sets up ContextHolder; getSdkConfig returns null before
 * init.
 */
package com.meta.android.mpg.mix.core;

import android.content.Context;

import com.meta.android.mpg.mix.util.ContextHolder;
import com.meta.sdk.open.model.SdkConfig;

public class SdkConfigManager {
    private static SdkConfigManager instance;
    private SdkConfig sdkConfig;

    public static SdkConfigManager getInstance() {
        if (instance == null) {
            instance = new SdkConfigManager();
        }
        return instance;
    }

    public void init(Context context, SdkConfig sdkConfig) {
        // ContextHolder is set first, so the resource and config helpers have a context once init
        // has run.
        ContextHolder.init(context);
        this.sdkConfig = sdkConfig;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public boolean useNewVersionCheck() {
        // Calling this before init throws, because sdkConfig is still null.
        return sdkConfig.isNewVersionCheck();
    }
}
