/*
 * Worker job for Weixin payment. If the app is available, it requests payment parameters through
 * appService, creating the service if needed. It copies the returned PayParam fields into the
 * request object and sends that through wxApi. A missing app and a null response are reported by
 * toasts posted to the UI thread. A status of zero or below shows the server's message.
 */
package com.daltavio.ssjywjzapp.ui;

import com.google.gson.Gson;
import com.tencent.b.b.g.a_2;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WeiXinVoice;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import org.json.JSONObject;

class WeixinPayTask implements Runnable {
    final PayOptionListener parent;

    WeixinPayTask(PayOptionListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!parent.activity.isWxAvailable()) {
            parent.activity.runOnUiThread(new WeixinNotInstalledToast(this));
        } else {
            // The service is created here if the activity has not created one yet.
            if (parent.activity.appService == null) {
                parent.activity.appService = new WXAppService();
            }
            ServiceStatus s = parent.activity.appService.GetLyVoiceWeiXinPayParam(parent.activity.voiceId, parent.activity.loginUserId, parent.activity.audioPath);
            if (s == null) {
                parent.activity.runOnUiThread(new PayRetryToast(this));
            } else if (s.getStatus() <= 0) {

                ToastUtil.getInstance().show(s.getMsg());
            } else {
                JSONObject object = s.getMsgJsonObject();
                Gson gson = new Gson();
                // The response JSON is mapped onto WeiXinVoice, and each request field below is
                // read from its PayParam.
                WeiXinVoice weConference = gson.fromJson(String.valueOf(object), WeiXinVoice.class);
                a_2 req = new a_2();
                // 将该app注册到微信
                parent.activity.wxApi.a("YOUR_WECHAT_APP_ID");
                req.c = weConference.getPayParam().getAppid();
                req.d = weConference.getPayParam().getPartnerid();
                req.e = weConference.getPayParam().getPrepayid();
                req.f = weConference.getPayParam().getNoncestr();
                req.g = weConference.getPayParam().getTimestamp();
                // This value is a fixed literal, not taken from the server response.
                req.h = "Sign=WXPay";
                req.i = weConference.getPayParam().getSign();
                parent.activity.wxApi.a(req);

            }
        }
    }
}
