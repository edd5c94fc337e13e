/*
 * Runs an Alipay payment on a worker thread. It then sends the raw result string to the activity's
 * uiHandler as a message with what = 1, which is the case PayResultHandler2 parses.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable {
    final PayOptionListener parent;
    final String payInfo;

    AlipayTask(PayOptionListener parent, String payInfo) {
        this.parent = parent;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(parent.activity);
        // pay blocks until the payment flow ends, so this must not run on the main thread.
        String result = alipay.pay(payInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        parent.activity.uiHandler.sendMessage(msg);
    }
}
