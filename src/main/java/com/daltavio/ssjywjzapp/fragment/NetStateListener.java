/*
 * Forwards the network-state library's callbacks to FragmentIndex.
 */
package com.daltavio.ssjywjzapp.fragment;

import com.daltavio.ssjywjzapp.netStateLib.NetStateCallback;
import com.daltavio.ssjywjzapp.netStateLib.NetStateEvents;

/**
 * Hands network changes on to the home tab.
 */
class NetStateListener implements NetStateCallback {
    final FragmentIndex fragment;

    NetStateListener(FragmentIndex fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkChanged(NetStateEvents.NetStateInfo networkState) {
        // Changes are forwarded only while the fragment is attached to an activity.
        if (fragment.getActivity() != null) {
            fragment.onNetworkChanged(networkState);
        }
    }

    @Override
    public void onNetworkUnavailable() {
        // Loss of the network is forwarded without the attached check.
        fragment.onNetworkUnavailable();
    }
}
