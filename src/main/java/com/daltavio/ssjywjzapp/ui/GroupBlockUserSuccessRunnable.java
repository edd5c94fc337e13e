/*
 * Posted after a member is blocked. It refreshes the group member list first, then dismisses the
 * task's progress dialog and shows the success string as a short toast.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;

class GroupBlockUserSuccessRunnable implements Runnable {
    final GroupBlockUserTask task;

    GroupBlockUserSuccessRunnable(GroupBlockUserTask task) {
        this.task = task;
    }

    public void run() {
        task.activity.refreshMembers();
        task.dialog.dismiss();
        Toast.makeText(task.activity.getApplicationContext(), R.string.Move_into_blacklist_success, Toast.LENGTH_SHORT).show();
    }
}
