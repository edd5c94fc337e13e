package com.daltavio.ssjywjzapp.netStateLib;

/**
 * Told by NetStateReceiver when the network changes.
 */
public interface NetStateCallback {

    /** A network is connected (again); networkState says which kind. */
    void onNetworkChanged(NetStateEvents.NetStateInfo networkState);

    /** No network is connected. */
    void onNetworkUnavailable();
}
