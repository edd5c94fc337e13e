/*
 * Runs the Alipay SDK payment call on the worker thread that PayConfirmListener starts. It then
 * sends the returned result string to the activity's handler as a message with what set to 1, the
 * case PayResultHandler handles.
 */
package com.daltavio.ssjywjzapp.emall;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AliPayRunnable implements Runnable {

    final PayConfirmListener parent;
    final String payInfo;

    AliPayRunnable(PayConfirmListener parentArg, String payInfoArg) {
        parent = parentArg;
        payInfo = payInfoArg;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(parent.activity);
        // 调用支付接口获取支付结果
        String result = alipay.pay(payInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        parent.activity.handler.sendMessage(msg);
    }
}
