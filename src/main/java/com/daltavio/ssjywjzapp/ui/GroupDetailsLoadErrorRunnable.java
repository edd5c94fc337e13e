/*
 * Runs when fetching group details fails. It only hides the loading view, leaves the rest of the
 * screen unchanged and shows no message.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

class GroupDetailsLoadErrorRunnable implements Runnable {
    final GroupDetailsLoadTask task;

    GroupDetailsLoadErrorRunnable(GroupDetailsLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.loadingView.setVisibility(View.INVISIBLE);
    }
}
