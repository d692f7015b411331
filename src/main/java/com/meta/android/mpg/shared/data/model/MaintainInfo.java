/*
 * Gson-mapped maintenance notice holding a title, content and two long time values; it has no
 * logic apart from toString.
 */
package com.meta.android.mpg.shared.data.model;

import com.meta.android.thirdpart.gson.annotations.SerializedName;

public class MaintainInfo {
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    /**
     * expireAt and remainTimeMillis are read separately from the JSON; this class never computes
     * one from the other.
     */
    @SerializedName("expireAt")
    public long expireAt;
    @SerializedName("remainTimeMillis")
    public long remainTimeMillis;

    @Override
    public String toString() {
        return "MaintainInfo{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", expireAt=" + expireAt +
                ", remainTimeMillis=" + remainTimeMillis +
                '}';
    }
}
