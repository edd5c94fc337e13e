/*
 * Waits three seconds on its own thread, then sends the given message to the splash activity's
 * handler.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Message;

class SplashTaskRunnable implements Runnable {
    final SplashActivity activity;
    final Message message;

    SplashTaskRunnable(SplashActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3000);
            // what is set to 1 only if the sleep completes, but the finally block sends the
            // message even after an interruption.
            message.what = 1;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // 发送消息
            activity.handler.sendMessage(message);
        }
    }
}
