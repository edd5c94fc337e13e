/*
 * Receives the message AlipayTask sends with what = 1, parses the raw result with PayResult and
 * shows a toast for success, pending or failure. It is created with the no-argument Handler
 * constructor, so it runs on the looper of the thread that creates it. Other what values are
 * ignored.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.daltavio.ssjywjzapp.emall.PayResult;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class PayResultHandler2 extends Handler {
    final AudioUnpayActivity activity;

    PayResultHandler2(AudioUnpayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.b();
                // TextUtils.equals handles null, so a null status falls through to the failure
                // toast.
                String resultStatus = payResult.a();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.getInstance().show("支付成功");
                } else {
                    // "8000"表示支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.getInstance().show("支付结果确认中");
                    } else {
                        // 其他值判断为支付失败
                        ToastUtil.getInstance().show("支付失败");
                    }
                }
                break;
            default:
                break;
        }
    }
}
