/*
 * Runs an Alipay payment for a prepared order string on whatever thread calls run. It then posts
 * the returned result string to the activity's uiHandler. The message uses what = 1, the only case
 * PayResultHandler handles.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {
    final PayOptionClickListener payOptionListener;
    final String payInfo;

    AlipayPayTask(PayOptionClickListener payOptionListener, String payInfo) {
        this.payOptionListener = payOptionListener;
        this.payInfo = payInfo;
    }

    public void run() {
        PayTask alipay = new PayTask(payOptionListener.activity);
        String resultInfo = alipay.pay(payInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = resultInfo;
        payOptionListener.activity.uiHandler.sendMessage(msg);
    }
}
