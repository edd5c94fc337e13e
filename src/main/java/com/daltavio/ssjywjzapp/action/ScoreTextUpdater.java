/*
 * Writes pendingMoney with a fixed suffix into scoreNow, so it must run on the UI thread.
 */
package com.daltavio.ssjywjzapp.action;

class ScoreTextUpdater implements Runnable {
    final ScoreLoader loader;

    ScoreTextUpdater(ScoreLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.scoreNow.setText((loader.activity.pendingMoney + "分"));
    }
}
