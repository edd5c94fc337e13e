/*
 * Reloads the audio list from page 1. It clears the old list, fetches the first page and hands it
 * to the adapter, then clears the refreshing flag, resets total to 4 and stops the refresh
 * spinner.
 */
package com.daltavio.ssjywjzapp.ui;

class AudioRefreshTask implements Runnable {
    final AudioListenedActivity activity;

    AudioRefreshTask(AudioListenedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The null check covers a refresh that runs before any list has been loaded.
        if (activity.listenedVoices != null) {
            activity.listenedVoices.clear();
        }
        activity.page = 1;
        activity.listenedVoices = activity.fetchListenedVoices(activity.page);
        activity.audioAdapter.a(activity.listenedVoices);
        activity.refreshing = false;
        activity.total = 4;
        activity.refreshLayout.setRefreshing(false);
        activity.audioAdapter.b(true);
    }
}
