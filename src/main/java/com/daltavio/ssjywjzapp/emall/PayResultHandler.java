/*
 * Receives the message that AliPayRunnable sends with what 1 and wraps its result string in
 * PayResult. It then toasts success, pending for status 8000, or failure; other message codes are
 * ignored.
 */
package com.daltavio.ssjywjzapp.emall;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class PayResultHandler extends Handler {

    final ConfirmOrderActivity activity;

    PayResultHandler(ConfirmOrderActivity confirmOrderActivityArg) {
        // The no-argument Handler binds to the Looper of the constructing thread, so building this
        // on the UI thread makes the toasts run there.
        super();
        activity = confirmOrderActivityArg;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
            {
                // msg.obj holds the String that AliPayRunnable put there.
                PayResult payResult = new PayResult((String) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String resultInfo = payResult.b();
                String resultStatus = payResult.a();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    ToastUtil.getInstance().show("支付成功");
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.getInstance().show("支付结果确认中");
                    } else {
                        ToastUtil.getInstance().show("支付失败");
                    }
                }
                break;
            }
            default:
                break;
        }
    }
};
