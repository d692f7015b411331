/*
 * Gson model of the multi-account rule; MetaAccount.isMultiAccount treats the value 1 as on.
 */
package com.meta.android.mpg.account.internal.data.model;

import com.meta.android.thirdpart.gson.annotations.SerializedName;

public class MultiAccountConfig {


    @SerializedName("multiAccount")
    public int multiAccount;
}
