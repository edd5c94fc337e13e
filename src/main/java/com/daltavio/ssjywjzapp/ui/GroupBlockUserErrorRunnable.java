/*
 * Posted after blocking a group member fails. It dismisses the task's progress dialog, then shows
 * the failed_to_move_into string as a short toast.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;

class GroupBlockUserErrorRunnable implements Runnable {
    final GroupBlockUserTask task;

    GroupBlockUserErrorRunnable(GroupBlockUserTask task) {
        this.task = task;
    }

    public void run() {
        task.dialog.dismiss();
        Toast.makeText(task.activity.getApplicationContext(), R.string.failed_to_move_into, Toast.LENGTH_SHORT).show();
    }
}
