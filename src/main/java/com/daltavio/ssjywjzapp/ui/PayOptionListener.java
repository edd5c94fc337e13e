/*
 * Handles the choice made in the payment dialog. Position 1 starts WeixinPayTask on a new thread.
 * Position 0 requests Alipay parameters for voiceId, loginUserId and audioPath, builds the order
 * string and starts AlipayTask on another thread. The dialog is dismissed after either start and
 * for any other position. The two Alipay error returns leave it open.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.ZhiFuBaoVoice;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import org.json.JSONObject;

class PayOptionListener implements OnItemClickListener {
    final AudioUnpayActivity activity;

    PayOptionListener(AudioUnpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
        if (position == 1) {//微信支付
            new Thread(new WeixinPayTask(this)).start();
        } else if (position == 0) {//支付宝支付
            ServiceStatus result = activity.appService.GetLyVoiceZhifubaoPayParam(activity.voiceId, activity.loginUserId, activity.audioPath);
            JSONObject object = result.getMsgJsonObject();
            Gson gson = new Gson();
            // When the response object is null, String.valueOf yields the text "null". Gson parses
            // that to null, which the next check catches.
            ZhiFuBaoVoice zhiFuBaoVoice = gson.fromJson(String.valueOf(object), ZhiFuBaoVoice.class);
            if (zhiFuBaoVoice == null) {
                ToastUtil.getInstance().show("请返回再试一次！");
                return;
            } else if (zhiFuBaoVoice.getStatus() != 1) {
                ToastUtil.getInstance().show("交易错误");
                return;
            } else {
                final ZhiFuBaoVoice.PayParamBean payParamBean = zhiFuBaoVoice.getPayParam();
                // 还原签名数据中被转义的 & 符号，并拼接签名参数
                final String orderInfo = payParamBean.getSignData().replace("\\u0026", "&") + "&sign=\"" + payParamBean.getSign() + "\"&sign_type=\"" + payParamBean.getSign_type() + "\"";
                Runnable payRunnable = new AlipayTask(this, orderInfo);
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }
        // This line is reached only after the Weixin start, a started Alipay thread, or an
        // unmatched position.
        dialog.dismiss();
    }
}
