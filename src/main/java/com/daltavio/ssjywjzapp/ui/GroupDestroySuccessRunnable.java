/*
 * Runs after the group is dissolved. It dismisses the progress dialog, returns RESULT_OK to the
 * caller, finishes the details screen, and also finishes the open chat screen if one is recorded.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.Activity;

class GroupDestroySuccessRunnable implements Runnable {
    final GroupDestroyTask task;

    GroupDestroySuccessRunnable(GroupDestroyTask task) {
        this.task = task;
    }

    public void run() {
        task.activity.progressDialog.dismiss();
        task.activity.setResult(Activity.RESULT_OK);
        task.activity.finish();
        // ChatActivity.activeInstance is static, and the null check skips finishing when no chat
        // instance is recorded.
        if(ChatActivity.activeInstance != null){
            ChatActivity.activeInstance.finish();
        }
    }
}
