/*
 * Fetches page 1 of the action list. Only when that page is non-empty does it build an
 * ActionItemAdapter, store the page size in lastLoadCount and post view setup to the UI thread
 * through ActionListViewSetup.
 */
package com.daltavio.ssjywjzapp.action;

import com.daltavio.ssjywjzapp.adapter.ActionItemAdapter;

class ActionListLoader implements Runnable {
    final ActionListActivity activity;

    ActionListLoader(ActionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.list = activity.fetchActivityPage(1);
        if (activity.list != null && activity.list.size() != 0) {
            activity.adapter = new ActionItemAdapter(activity, activity.list);
            activity.adapter.a(activity);
            activity.adapter.d(4);
            activity.lastLoadCount = activity.list.size();
            activity.runOnUiThread(new ActionListViewSetup(this));
        }
    }
}
