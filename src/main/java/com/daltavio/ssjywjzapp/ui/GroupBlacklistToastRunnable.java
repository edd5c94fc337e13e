/*
 * Shows a fixed message as a short toast through the activity's application context. The message
 * is taken at construction, so the runnable can be handed to runOnUiThread as it is.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

class GroupBlacklistToastRunnable implements Runnable {
    final GroupBlacklistActivity activity;
    final String message;

    GroupBlacklistToastRunnable(GroupBlacklistActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
