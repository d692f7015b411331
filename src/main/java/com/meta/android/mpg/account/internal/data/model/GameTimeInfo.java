/*
 * Gson model of a game-time record with start and end times, status, level, type and a nested
 * extra object. Numeric fields default to 0 when absent, and extra defaults to null.
 */
package com.meta.android.mpg.account.internal.data.model;

import com.meta.android.thirdpart.gson.annotations.SerializedName;

public class GameTimeInfo {
    @SerializedName("startTime")
    public long startTime;
    @SerializedName("endTime")
    public long endTime;
    @SerializedName("status")
    public int status;
    @SerializedName("level")
    public int level;
    @SerializedName("type")
    public int type;
    @SerializedName("extra")
    public ExtraInfo extra;

    public static class ExtraInfo{
        @SerializedName("keyNum")
        public int keyNum;

    }
}
