/*
 * Gson model of a player message: its ids, title, content, link, thumbnail, read flag and delivery
 * time.
 */
package com.meta.android.mpg.account.internal.data.model;

import com.meta.android.thirdpart.gson.annotations.SerializedName;

public class PlayerMessage {
    @SerializedName("playerMsgId")
    public long playerMsgId;

    @SerializedName("msgConfigId")
    public long msgConfigId;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("read")
    public int read;

    @SerializedName("deliveryTime")
    public long deliveryTime;

    /**
     * read is an int flag and only 1 means read, so a missing field (0) reads as unread.
     */
    public boolean isRead() {
        return read == 1;
    }
}
