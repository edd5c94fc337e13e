/*
 * Runs after a rename fails. It dismisses the details screen's progress dialog and shows the
 * failure text the rename task was built with.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

class GroupRenameErrorRunnable implements Runnable {
    final GroupRenameTask task;

    GroupRenameErrorRunnable(GroupRenameTask task) {
        this.task = task;
    }

    public void run() {
        task.activity.progressDialog.dismiss();
        Toast.makeText(task.activity.getApplicationContext(), task.failMessage, Toast.LENGTH_SHORT).show();
    }
}
