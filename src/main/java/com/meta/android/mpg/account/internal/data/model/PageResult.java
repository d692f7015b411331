/*
 * Generic page wrapper with a total count, an end-of-list flag and this page's items of type T.
 * dataList is null if absent.
 */
package com.meta.android.mpg.account.internal.data.model;

import com.meta.android.thirdpart.gson.annotations.SerializedName;

import java.util.List;

/**
 * @param <T> dataList中的业务数据
 */
public class PageResult<T> {

    @SerializedName("total")
    public int total;
    @SerializedName("end")
    public boolean end;
    @SerializedName("dataList")
    public List<T> dataList;
}
