/*
 * Logs when the main screen's in-app card message is closed and does nothing else.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.util.Log;

import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;

/**
 * Told when the in-app card message of the main screen is closed.
 */
class CardMessageCallback implements IUmengInAppMsgCloseCallback {
    final MainActivity activity;

    CardMessageCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        Log.i("MainActivity", "card message closed");
    }
}
