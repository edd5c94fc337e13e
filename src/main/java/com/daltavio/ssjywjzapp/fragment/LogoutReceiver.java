/*
 * Signs the chat user out when its broadcast arrives; LogoutCallback2 is then handed this receiver
 * to act on the result.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daltavio.ssjywjzapp.AppCache;

/**
 * On its broadcast (the internal debug action) signs the chat user out, then the activity is
 * closed and the login screen opened.
 */
class LogoutReceiver extends BroadcastReceiver {
    final Activity activity;

    LogoutReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The logout runs through the app cache, and its result is left to LogoutCallback2.
        AppCache.getInstance().logout(false, new LogoutCallback2(this));
    }
}
