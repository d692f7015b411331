/*
 * Gson model that pairs a user number with its token; both stay null when absent.
 */
package com.meta.android.mpg.account.internal.data.model;

import com.meta.android.thirdpart.gson.annotations.SerializedName;

public class UserNumberInfo {
    @SerializedName("userNumber")
    public String userNumber;
    @SerializedName("userNumberToken")
    public String userNumberToken;

}
