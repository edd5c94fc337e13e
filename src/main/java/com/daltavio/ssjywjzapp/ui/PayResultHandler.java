/*
 * Receives the Alipay result string in a what = 1 message and shows a toast based on its parsed
 * status. "9000" gives the success text, "8000" the awaiting-confirmation text, and any other
 * status the failure text. Because it is built with no looper argument, it handles messages on the
 * thread that constructed it.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.daltavio.ssjywjzapp.emall.PayResult;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class PayResultHandler extends Handler {
    final AudioUnpayOtherActivity activity;

    PayResultHandler(AudioUnpayOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.getInstance().show("支付成功");
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtil.getInstance().show("支付结果确认中");
                } else {
                    ToastUtil.getInstance().show("支付失败");
                }
                break;
        }
    }
}
