/*
 * Built for the UI thread. It dismisses the progress dialog of the task's activity, then shows a
 * long toast of the failure text followed by the exception message, e.g. "<failure text> timeout".
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;

/**
 * Dissolving the group failed: closes the progress dialog and tells why; the screen stays open.
 */
class GroupDestroyErrorRunnable implements Runnable {
    final GroupDestroyTask task;
    final Exception exception;

    GroupDestroyErrorRunnable(GroupDestroyTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    public void run() {
        task.activity.progressDialog.dismiss();
        Toast.makeText(task.activity.getApplicationContext(), task.activity.getResources().getString(R.string.Exit_the_group_chat_failure) + " " + exception.getMessage(), Toast.LENGTH_LONG).show();
    }
}
