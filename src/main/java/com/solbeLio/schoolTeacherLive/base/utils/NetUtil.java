/*
 * Answers connectivity questions from the active network reported by ConnectivityManager; a
 * missing service or no active network reads as not connected.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetUtil {

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiActive(Context context) {
        NetworkInfo info = activeInfo(context);
        // Wi-Fi counts only when it is the connected active network, so a phone using mobile data
        // returns false even with Wi-Fi in range.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiAvailable(Context context) {
        return isWifiActive(context);
    }
}
