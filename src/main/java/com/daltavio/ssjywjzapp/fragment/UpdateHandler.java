/*
 * Receives CheckUpdateTask's result Message for MainActivity. what 0 shows the update dialog, and
 * 1 or any other value does nothing. It uses the no-argument Handler constructor, so messages run
 * on the Looper of the thread that created it.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

    final MainActivity activity;

    UpdateHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.showUpdateDialog();
                break;
            default:
                break;
        }
    }
}
