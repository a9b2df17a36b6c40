/*
 * Answers whether a network is connected by asking the ConnectivityManager of BaseApp's instance.
 */
package com.simple.tok.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.simple.tok.base.BaseApp;

public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) BaseApp.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline, as a missing manager does.
        return info != null && info.isConnected();
    }
}
