/*
 * Wraps the activity's refreshColumnCache call in a Runnable so it can run on whichever thread
 * executes it.
 */
package com.daltavio.ssjywjzapp.ui;

class SplashInitRunnable implements Runnable {
    final SplashActivity activity;

    SplashInitRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshColumnCache();
    }
}
