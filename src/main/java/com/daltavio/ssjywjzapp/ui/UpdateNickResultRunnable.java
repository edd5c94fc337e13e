/*
 * Runs on the UI thread after the chat client has accepted the new nick. It saves the same text
 * into the user profile and reports success or failure with a toast, dismissing the progress
 * dialog either way.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

import com.daltavio.ssjywjzapp.AppCache;

class UpdateNickResultRunnable implements Runnable {
    final UpdateNickRunnable parent;
    UpdateNickResultRunnable(UpdateNickRunnable that){
        this.parent = that;
    }

    @Override
    public void run() {
        // ** update nick name in the user profile
        boolean result = AppCache.getInstance().getUserProfileManager().updateCurrentUserNickName(parent.parent.activity.nicknameEdit.getText().toString());
        if (!result) {
            // failed to update the nickname
            Toast.makeText(parent.parent.activity, "update nickname failed!", Toast.LENGTH_SHORT).show();
            parent.parent.activity.progressDialog.dismiss();
        } else {
            parent.parent.activity.progressDialog.dismiss();
            Toast.makeText(parent.parent.activity, "update nickname success!", Toast.LENGTH_SHORT).show();
        }
    }
}
