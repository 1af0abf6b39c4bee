/*
 * Answers whether the device's active network is connected, and whether it is Wi-Fi or mobile,
 * with a fresh ConnectivityManager lookup on each call.
 */
package org.peltaren.zzzfun.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network gives null, which every check below
        // treats as not connected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isActiveNetworkWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Other connected types, such as Ethernet, pass isNetworkAvailable but fail both type
        // checks.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isActiveNetworkMobile(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
