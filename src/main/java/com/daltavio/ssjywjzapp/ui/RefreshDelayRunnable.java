/*
 * Ends the audio screen's pull-to-refresh; AudioRefreshHandler schedules it 200 ms after each
 * refresh starts.
 */
package com.daltavio.ssjywjzapp.ui;

class RefreshDelayRunnable implements Runnable {
  final AudioRefreshHandler owner;

  RefreshDelayRunnable(AudioRefreshHandler owner) {
    this.owner = owner;
  }

  @Override public void run() {
    owner.activity.refreshLayout.refreshComplete();
  }
}
