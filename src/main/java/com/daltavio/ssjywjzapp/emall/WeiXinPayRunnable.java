/*
 * Worker-thread step that PayConfirmListener starts for WeChat payment. It asks the service for
 * pay parameters for the user, order and total price, and posts ShowMessageRunnable on a status of
 * zero or below. Otherwise it fills WeChatPayOrderInfo from the reply and passes a request built
 * from it to wxApi.
 */
package com.daltavio.ssjywjzapp.emall;

import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WeChatPayOrderInfo;
import com.daltavio.ssjywjzapp.helper.JsonUtil;

import java.text.ParseException;

import org.json.JSONException;

class WeiXinPayRunnable implements Runnable {

    final PayConfirmListener parent;

    WeiXinPayRunnable(PayConfirmListener parentArg) {
        parent = parentArg;
    }

    @Override
    public void run() {
        ServiceStatus status = parent.activity.appService.GetWeiXinPayParam(parent.activity.userId,parent.activity.ordersId,String.valueOf(parent.activity.totalPrice));

        if (status.getStatus()<=0)
        {
            parent.activity.runOnUiThread(new ShowMessageRunnable(WeiXinPayRunnable.this, status));
        }else
        {
            try {
                parent.activity.wxApi.a("YOUR_WX_APP_ID");

                WeChatPayOrderInfo weiXinPayParamBean = new WeChatPayOrderInfo();
                // The order info is the JSON text at index 1 of the reply array.
                JsonUtil.fillBeanFromJson(weiXinPayParamBean,status.getMsgJsonArray().get(1).toString());


                com.tencent.b.b.g.a_2 req = new com.tencent.b.b.g.a_2();
                req.c = weiXinPayParamBean.getAppid();
                req.d = weiXinPayParamBean.getPartnerid();//微信支付分配的商户号
                req.e = weiXinPayParamBean.getPrepayid(); //预支付交易会话ID

                req.f = weiXinPayParamBean.getNoncestr();
                req.g = weiXinPayParamBean.getTimestamp();// 时间戳
                // This field takes a fixed text rather than a value from the reply.
                req.h = "Sign=WXPay";
                req.i = weiXinPayParamBean.getSign();
                parent.activity.wxApi.a(req);


            } catch (JSONException e) {
                // A JSON error is only logged; the user gets no message.
                e.printStackTrace();
            }
        }
    }
}
