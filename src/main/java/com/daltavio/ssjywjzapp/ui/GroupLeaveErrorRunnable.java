/*
 * Runs after leaving a group fails. It dismisses the progress dialog and shows a long toast: the
 * localized failure text, a space, then the exception message.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;

class GroupLeaveErrorRunnable implements Runnable {
    final GroupLeaveTask task;
    final Exception exception;

    GroupLeaveErrorRunnable(GroupLeaveTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    public void run() {
        task.activity.progressDialog.dismiss();
        // For example, failure text "X" and message "timeout" give "X timeout". A null message
        // appears as "null".
        Toast.makeText(task.activity.getApplicationContext(), task.activity.getResources().getString(R.string.Exit_the_group_chat_failure) + " " + exception.getMessage(), Toast.LENGTH_LONG).show();
    }
}
