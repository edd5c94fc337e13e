/*
 * UI-thread handler for a failed robot fetch: it stops the swipe spinner and hides the progress
 * bar, leaving the current list as it was.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

class RobotsLoadErrorRunnable implements Runnable {
    final FetchContactsCallback callback;

    RobotsLoadErrorRunnable(FetchContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.swipeLayout.setRefreshing(false);
        callback.activity.progressBar.setVisibility(View.GONE);
    }
}
