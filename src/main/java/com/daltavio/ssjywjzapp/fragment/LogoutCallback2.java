/*
 * EMClient logout callback. Success posts LoginRedirectTask to the receiver activity's UI thread.
 * Errors and progress are ignored, so a failed logout leaves the current screen in place.
 */
package com.daltavio.ssjywjzapp.fragment;

import com.hyphenate.EMCallBack;

class LogoutCallback2 implements EMCallBack {
    final LogoutReceiver parent;

    LogoutCallback2(LogoutReceiver logoutReceiver) {
        parent = logoutReceiver;
    }

    @Override
    public void onSuccess() {
        parent.activity.runOnUiThread(new LoginRedirectTask(this));
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onProgress(int i, String s) {

    }
}
