/*
 * Gson model that pairs a uuid with a nested AccountInfo, a new-user flag, a combined token and a
 * multi-account rule.
 */
package com.meta.android.mpg.account.internal.data.model;

import com.meta.android.thirdpart.gson.annotations.SerializedName;

public class MetaAccount {

    @SerializedName("uuid")
    public String uuid;

    @SerializedName("myInfo")
    public AccountInfo myInfo;

    @SerializedName("gameNewUser")
    public boolean gameNewUser;

    @SerializedName("combineToken")
    public String combineToken;

    @SerializedName("rule")
    public MultiAccountConfig rule;


    /**
     * True only when rule is present and its multiAccount is exactly 1. A missing rule gives false
     * rather than a NullPointerException.
     */
    public boolean isMultiAccount() {
        return rule != null && rule.multiAccount == 1;
    }

    /**
     * Prints combineToken under the label gameToken and leaves rule out.
     */
    @Override
    public String toString() {
        return "MetaAccount{" +
                "uuid='" + uuid + '\'' +
                ", myInfo=" + myInfo +
                ", gameNewUser=" + gameNewUser +
                ",gameToken=" + combineToken +
                '}';
    }
}
