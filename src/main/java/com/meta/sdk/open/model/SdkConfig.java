/*
 * Start-up settings supplied by the integrating app: its key, whether it is a game or an app, and
 * whether new versions are checked.
 */
package com.meta.sdk.open.model;

public class SdkConfig {
    /**
     * Values for appType, where 1 marks a game and 2 an ordinary app.
     */
    public static final int APP_TYPE_GAME = 1;
    public static final int APP_TYPE_APP = 2;

    private final String appKey;
    private final int appType;
    /**
     * Version checking is on unless switched off.
     */
    private boolean newVersionCheck = true;

    public SdkConfig(String appKey, int appType) {
        this.appKey = appKey;
        this.appType = appType;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getAppType() {
        return appType;
    }

    public boolean isNewVersionCheck() {
        return newVersionCheck;
    }

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public SdkConfig setNewVersionCheck(boolean newVersionCheck) {
        this.newVersionCheck = newVersionCheck;
        return this;
    }
}
