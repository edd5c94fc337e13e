/*
 * On the UI thread, toasts that the nickname update failed and dismisses the progress dialog
 * created by OfflinePushNickClickListener.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

class UpdateNickFailRunnable implements Runnable {
    final UpdateNickRunnable parent;
    UpdateNickFailRunnable(UpdateNickRunnable that){
        this.parent = that;
    }

    @Override
    public void run() {
        Toast.makeText(parent.parent.activity, "update nickname failed!", Toast.LENGTH_SHORT).show();
        parent.parent.activity.progressDialog.dismiss();
    }
}
