/*
 * Runs on the UI thread after a successful logout. It finishes LogoutReceiver's activity and then
 * starts LoginActivity from that same activity, reached through the callback's parent.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;

import com.daltavio.ssjywjzapp.ui.LoginActivity;

class LoginRedirectTask implements Runnable {
    final LogoutCallback2 callback;

    LoginRedirectTask(LogoutCallback2 logoutCallback2) {
        callback = logoutCallback2;
    }

    @Override
    public void run() {
        callback.parent.activity.finish();
        callback.parent.activity.startActivity(new Intent(callback.parent.activity, LoginActivity.class));
    }
}
