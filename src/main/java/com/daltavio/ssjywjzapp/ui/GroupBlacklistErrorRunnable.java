/*
 * UI-thread handler for a failed blacklist load. It shows the load task's error message as a long
 * toast and hides the progress view so the screen leaves its loading state.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;
import android.widget.Toast;

class GroupBlacklistErrorRunnable implements Runnable {
    final GroupBlacklistLoadTask task;

    GroupBlacklistErrorRunnable(GroupBlacklistLoadTask task) {
        this.task = task;
    }

    public void run() {
        Toast.makeText(task.activity.getApplicationContext(), task.errorMessage, Toast.LENGTH_LONG).show();
        task.activity.progressView.setVisibility(View.INVISIBLE);
    }
}
