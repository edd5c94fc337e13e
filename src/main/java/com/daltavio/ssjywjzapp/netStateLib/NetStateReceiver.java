/*
 * Turns system connectivity broadcasts into calls on a static list of observers. The first
 * registerObserver call made while the application instance is available registers one shared
 * receiver for the connectivity action. onReceive then builds a NetStateInfo from the active
 * network and, for each observer, calls onNetworkUnavailable when the state is NONE and
 * onNetworkChanged otherwise.
 */
package com.daltavio.ssjywjzapp.netStateLib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.daltavio.ssjywjzapp.DemoApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens for connectivity changes (registered on the application when the first observer comes)
 * and tells the observers whether a network is connected.
 */
public class NetStateReceiver extends BroadcastReceiver {

    /**
     * Copy-on-write, so onReceive can loop over the observers while others are added or removed on
     * other threads.
     */
    private static final List<NetStateCallback> OBSERVERS = new CopyOnWriteArrayList<NetStateCallback>();
    private static NetStateReceiver registered;

    public static synchronized void registerObserver(NetStateCallback observer) {
        if (observer != null && !OBSERVERS.contains(observer)) {
            OBSERVERS.add(observer);
        }
        Context app = DemoApplication.getInstance();
        // If the application is not available yet, no receiver is made and a later registration
        // tries again. Once set, the receiver is never unregistered here, even when the list
        // empties.
        if (registered == null && app != null) {
            registered = new NetStateReceiver();
            app.registerReceiver(registered, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unregisterObserver(NetStateCallback observer) {
        OBSERVERS.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetStateEvents.NetStateInfo state = NetStateEvents.NetStateInfo.of(manager == null ? null : manager.getActiveNetworkInfo());
        for (NetStateCallback observer : OBSERVERS) {
            if (state == NetStateEvents.NetStateInfo.NONE) {
                observer.onNetworkUnavailable();
            } else {
                observer.onNetworkChanged(state);
            }
        }
    }
}
