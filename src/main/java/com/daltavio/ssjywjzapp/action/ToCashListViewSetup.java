/*
 * Runs on the UI thread after ToCashListLoader has built the adapter. It attaches the adapter to
 * listView with a vertical divider and a ToCashItemClickAction for row taps.
 */
package com.daltavio.ssjywjzapp.action;

import android.support.v7.widget.DividerItemDecoration;

class ToCashListViewSetup implements Runnable {
    final ToCashListLoader loader;

    ToCashListViewSetup(ToCashListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.listView.setAdapter(loader.activity.adapter);
        loader.activity.listView.addItemDecoration(new DividerItemDecoration(loader.activity, DividerItemDecoration.VERTICAL));
        loader.activity.listView.addOnItemTouchListener(new ToCashItemClickAction(this));
    }
}
