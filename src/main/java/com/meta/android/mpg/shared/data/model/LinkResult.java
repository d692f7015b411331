/*
 * Holds a code, title and url, either built directly or mapped by Gson. isValid accepts it only
 * with a non-empty title and a url that UrlUtil.isValidUrl accepts; the code plays no part.
 */
package com.meta.android.mpg.shared.data.model;

import android.text.TextUtils;

import com.meta.android.mpg.mix.web.UrlUtil;
import com.meta.android.thirdpart.gson.annotations.SerializedName;

public class LinkResult {
    @SerializedName("code")
    public int code;
    @SerializedName("title")
    public String title;

    @SerializedName("url")
    public String url;

    public LinkResult(int code, String title, String url) {
        this.code = code;
        this.title = title;
        this.url = url;
    }

    public boolean isValid() {
        if (TextUtils.isEmpty(title)) {
            return false;
        }

        // The isEmpty check short-circuits, so UrlUtil.isValidUrl is never called with a null or
        // empty url.
        return !TextUtils.isEmpty(url) && UrlUtil.isValidUrl(url);
    }
}
