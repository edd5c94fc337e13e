/*
 * Runs on the UI thread after ActionListLoader has built the adapter. It attaches the adapter to
 * the recycler view together with a vertical divider and an ActionItemClickListener, and each run
 * adds one more decoration and one more touch listener.
 */
package com.daltavio.ssjywjzapp.action;

import android.support.v7.widget.DividerItemDecoration;

class ActionListViewSetup implements Runnable {
    final ActionListLoader loader;

    ActionListViewSetup(ActionListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.recyclerView.setAdapter(loader.activity.adapter);
        loader.activity.recyclerView.addItemDecoration(
                new DividerItemDecoration(loader.activity.getApplicationContext(), DividerItemDecoration.VERTICAL));
        loader.activity.recyclerView.addOnItemTouchListener(new ActionItemClickListener(this));
    }
}
