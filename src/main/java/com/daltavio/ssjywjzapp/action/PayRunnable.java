/*
 * Runs Alipay payment for one order string and sends the result string to the activity's
 * payHandler as message 1.
 */
package com.daltavio.ssjywjzapp.action;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable
{
    final PayHost owner;
    final String orderInfo;

    PayRunnable(final PayHost ownerIn, final String orderInfoIn)
    {
        owner = ownerIn;
        orderInfo = orderInfoIn;
    }


    @Override
    public void run()
    {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(owner.activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo, true);

        // The result goes through a Handler instead of touching views here, since pay blocks on
        // its calling thread until the payment flow ends.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        owner.activity.payHandler.sendMessage(msg);
    }
}
