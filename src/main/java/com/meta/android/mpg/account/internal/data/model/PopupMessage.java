/*
 * Gson model of a popup message. Its fields are private, and getters expose the message text, its
 * type and the remaining game time.
 */
package com.meta.android.mpg.account.internal.data.model;

import com.meta.android.thirdpart.gson.annotations.SerializedName;

public class PopupMessage {
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;
    @SerializedName("surplusGameTime")
    private long surplusGameTime;
    @SerializedName("popup")
    private String popup;

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns 0 when the JSON omits surplusGameTime, because that is the default for a long.
     */
    public long getSurplusGameTime() {
        return surplusGameTime;
    }
}
