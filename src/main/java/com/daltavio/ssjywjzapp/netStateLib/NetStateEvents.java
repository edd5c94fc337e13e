/*
 * Maps Android's active NetworkInfo to one of four states for NetStateReceiver's observers.
 */
package com.daltavio.ssjywjzapp.netStateLib;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network states NetStateReceiver reports.
 */
public class NetStateEvents {

    /** Which kind of network is connected. */
    public enum NetStateInfo {
        WIFI, MOBILE, OTHER, NONE;

        /** The state of the active network. */
        static NetStateInfo of(NetworkInfo info) {
            // A missing network, or one not yet connected, counts as NONE, which the receiver
            // reports as onNetworkUnavailable.
            if (info == null || !info.isConnected()) {
                return NONE;
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return WIFI;
                case ConnectivityManager.TYPE_MOBILE:
                    return MOBILE;
                // Any other connected type is OTHER and still counts as connected.
                default:
                    return OTHER;
            }
        }
    }
}
