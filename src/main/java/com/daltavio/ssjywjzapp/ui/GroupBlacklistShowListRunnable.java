/*
 * Attaches the adapter that GroupBlacklistLoadTask stored on the activity to the blacklist view
 * and hides the progress indicator. It must run after that field has been set.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

class GroupBlacklistShowListRunnable implements Runnable {
    final GroupBlacklistLoadTask task;

    GroupBlacklistShowListRunnable(GroupBlacklistLoadTask task) {
        this.task = task;
    }

    public void run() {
        task.activity.blacklistView.setAdapter(task.activity.adapter);
        task.activity.progressView.setVisibility(View.INVISIBLE);
    }
}
