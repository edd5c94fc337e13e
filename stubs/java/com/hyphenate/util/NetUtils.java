/**
 * Stand-in for the Easemob (Hyphenate) IM SDK's util package (com.hyphenate.util, not served).
 */
package com.hyphenate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state helper. */
public final class NetUtils {

    private NetUtils() {
    }

    /** Whether a network connection is up, as ConnectivityManager reports it. */
    @SuppressWarnings("deprecation")
    public static boolean hasNetwork(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
