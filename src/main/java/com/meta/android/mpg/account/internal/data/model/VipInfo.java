/*
 * Gson model of VIP status holding a total count, an svip flag and an exclusive code string.
 */
package com.meta.android.mpg.account.internal.data.model;

import com.meta.android.thirdpart.gson.annotations.SerializedName;

public class VipInfo {
    @SerializedName("total")
    public int total;

    @SerializedName("svip")
    public boolean svip;

    @SerializedName("exclusiveCode")
    public String exclusiveCode;
}
