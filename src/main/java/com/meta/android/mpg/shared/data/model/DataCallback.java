/*
 * Result callback for server requests: success receives the parsed data, and failure receives a
 * code and message.
 */
package com.meta.android.mpg.shared.data.model;

public interface DataCallback<T> {
    void onSuccess(T data);

    void onFailure(int code, String msg);
}
