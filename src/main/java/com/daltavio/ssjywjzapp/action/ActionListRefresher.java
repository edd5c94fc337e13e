/*
 * Restarts the action list from page 1. It clears the old list, fetches page 1, hands it to the
 * adapter, resets noMoreData and lastLoadCount, and stops the refreshing indicator.
 */
package com.daltavio.ssjywjzapp.action;

class ActionListRefresher implements Runnable {
    final ActionListActivity activity;

    ActionListRefresher(ActionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.list.clear();
        activity.pageIndex = 1;
        activity.list = activity.fetchActivityPage(activity.pageIndex);
        activity.adapter.a(activity.list);
        activity.noMoreData = false;
        // Reset to the size of the page just loaded.
        activity.lastLoadCount = activity.list.size();
        activity.swipeLayout.setRefreshing(false);
        activity.adapter.b(true);
    }
}
