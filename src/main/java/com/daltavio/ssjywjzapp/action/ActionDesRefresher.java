/*
 * Reloads an ActionDesActivity by rebuilding its views and restarting its requests, then turns off
 * the swipe layout's refreshing indicator.
 */
package com.daltavio.ssjywjzapp.action;

class ActionDesRefresher implements Runnable {
    final ActionDesActivity activity;

    ActionDesRefresher(ActionDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initViews();
        activity.startRequests();
        activity.swipeLayout.setRefreshing(false);
    }
}
