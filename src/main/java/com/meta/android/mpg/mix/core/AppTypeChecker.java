/*
 * Accepts only the game and app types defined by SdkConfig; every other value is unsupported.
 */
package com.meta.android.mpg.mix.core;

import com.meta.sdk.open.model.SdkConfig;

public class AppTypeChecker {

    public static boolean isSupported(int appType) {
        return appType == SdkConfig.APP_TYPE_GAME || appType == SdkConfig.APP_TYPE_APP;
    }
}
