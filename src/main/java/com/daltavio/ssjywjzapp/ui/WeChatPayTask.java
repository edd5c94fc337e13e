/*
 * Runs on the thread PayOptionClickListener starts. If WeChat is unavailable, it posts a toast.
 * Otherwise it creates the service on first use and fetches WeChat pay parameters for the voice,
 * user and cash price. It then copies them into a request handed to the activity's wxApi.
 */
package com.daltavio.ssjywjzapp.ui;

import com.google.gson.Gson;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WeiXinVoice;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import org.json.JSONObject;

class WeChatPayTask implements Runnable {
    final PayOptionClickListener payOptionListener;

    WeChatPayTask(PayOptionClickListener payOptionListener) {
        this.payOptionListener = payOptionListener;
    }

    public void run() {
        if (!payOptionListener.activity.isWxAvailable()) {
            payOptionListener.activity.runOnUiThread(new WeChatNotInstalledTask(this));
        } else {
            if (payOptionListener.activity.appService == null) {
                payOptionListener.activity.appService = new WXAppService();
            }
            ServiceStatus msg = payOptionListener.activity.appService.GetLyVoiceWeiXinPayParam(payOptionListener.activity.voiceId, payOptionListener.activity.userId, payOptionListener.activity.extraTitle);
            // A null response posts the retry toast to the UI thread.
            if (msg == null) {
                payOptionListener.activity.runOnUiThread(new WeChatRetryTask(this));
            } else if (msg.getStatus() <= 0) {
                ToastUtil.getInstance().show(msg.getMsg());
            } else {
                // Status above 0 is parsed into WeiXinVoice; its pay parameters fill the request
                // fields in order: app id, partner id, prepay id, nonce, timestamp, then the fixed
                // "Sign=WXPay" value and the signature.
                JSONObject object = msg.getMsgJsonObject();
                WeiXinVoice body = new Gson().fromJson(String.valueOf(object),
                        WeiXinVoice.class);
                payOptionListener.activity.wxApi.a("YOUR_WECHAT_APP_ID");
                com.tencent.b.b.g.a_2 req = new com.tencent.b.b.g.a_2();
                req.c = body.getPayParam().getAppid();
                req.d = body.getPayParam().getPartnerid();
                req.e = body.getPayParam().getPrepayid();
                req.f = body.getPayParam().getNoncestr();
                req.g = body.getPayParam().getTimestamp();
                req.h = "Sign=WXPay";
                req.i = body.getPayParam().getSign();
                payOptionListener.activity.wxApi.a(req);
            }
        }
    }
}
