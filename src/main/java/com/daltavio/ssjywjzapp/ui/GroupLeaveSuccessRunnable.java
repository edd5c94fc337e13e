/*
 * Runs after leaving the group succeeds. It dismisses the progress dialog, returns RESULT_OK,
 * finishes the details screen, and finishes the recorded chat screen if there is one.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.Activity;

class GroupLeaveSuccessRunnable implements Runnable {
    final GroupLeaveTask task;

    GroupLeaveSuccessRunnable(GroupLeaveTask task) {
        this.task = task;
    }

    public void run() {
        task.activity.progressDialog.dismiss();
        task.activity.setResult(Activity.RESULT_OK);
        task.activity.finish();
        if(ChatActivity.activeInstance != null){
            ChatActivity.activeInstance.finish();
        }
    }
}
