/*
 * Starts the nickname update by showing a progress dialog stored on the activity, then running
 * UpdateNickRunnable on a new thread; its result runnables later dismiss that same dialog.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.ProgressDialog;
import android.view.View;

class OfflinePushNickClickListener implements View.OnClickListener {
    final OfflinePushNickActivity activity;
    OfflinePushNickClickListener(OfflinePushNickActivity that){
        this.activity = that;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog = ProgressDialog
                .show(activity, "update nickname...", "waiting...");
        new Thread(new UpdateNickRunnable(this)).start();
    }
}
