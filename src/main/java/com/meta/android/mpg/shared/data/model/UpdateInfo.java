/*
 * Gson model of an app update reply, giving the download address, version, size and whether
 * updating is mandatory.
 */
package com.meta.android.mpg.shared.data.model;

import com.meta.android.thirdpart.gson.annotations.SerializedName;

public class UpdateInfo {
    /**
     * Each SerializedName ties the field to the JSON key of the same spelling, so renaming a field
     * keeps the mapping.
     */
    @SerializedName("downloadUrl")
    public String downloadUrl;

    @SerializedName("versionName")
    public String versionName;

    @SerializedName("versionCode")
    public int versionCode;

    /**
     * fileSize is held in bytes as a long, which fits FormatUtil.formatFileSize.
     */
    @SerializedName("fileSize")
    public long fileSize;

    //强制更新时不能进入游戏
    @SerializedName("forceUpdate")
    public boolean forceUpdate;

    /**
     * Reads the flag Gson filled, which stays false when the reply omits it.
     */
    public boolean isForceUpdate() {
        return forceUpdate;
    }

    @Override
    public String toString() {
        // Leaves out downloadUrl and fileSize, so logs show only the version and the force flag.
        return "UpdateInfo{" +
                "versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", forceUpdate=" + forceUpdate +
                '}';
    }
}
