/*
 * Reads points with fetchPoints into pendingMoney, then posts ScoreTextUpdater to the UI thread to
 * show the new value.
 */
package com.daltavio.ssjywjzapp.action;

class ScoreLoader implements Runnable {
    final ToCashItemActivity activity;

    ScoreLoader(ToCashItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pendingMoney = activity.fetchPoints();
        activity.runOnUiThread(new ScoreTextUpdater(this));
    }
}
