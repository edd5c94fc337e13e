/*
 * Posted 200 ms after a refresh begins, it tells the pull-to-refresh layout to close its header.
 */
package com.daltavio.ssjywjzapp.ui;

class RefreshCompleteTask implements Runnable {
    final AudioUnpayRefreshHandler refreshHandler;

    RefreshCompleteTask(AudioUnpayRefreshHandler refreshHandler) {
        this.refreshHandler = refreshHandler;
    }

    public void run() {
        refreshHandler.activity.refreshLayout.refreshComplete();
    }
}
