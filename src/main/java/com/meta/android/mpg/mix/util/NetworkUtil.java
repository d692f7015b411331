/*
 * Answers whether the device currently has a connected active network.
 */
package com.meta.android.mpg.mix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    private final ConnectivityManager manager;

    private NetworkUtil(Context context) {
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Creates a new instance, and a new ConnectivityManager lookup, on every call.
     */
    public static NetworkUtil get(Context context) {
        return new NetworkUtil(context);
    }

    public boolean isConnected() {
        // With no active network the info is null, and the method returns false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
