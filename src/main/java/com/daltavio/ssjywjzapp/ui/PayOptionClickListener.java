/*
 * Handles the choice in the payment dialog. Item 1 starts WeChat payment on a new thread. Item 0
 * fetches Alipay parameters for the cash price (extraTitle), builds the order string and runs
 * AlipayPayTask on a new thread.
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

class PayOptionClickListener implements OnItemClickListener {
    final AudioUnpayOtherActivity activity;

    PayOptionClickListener(AudioUnpayOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
        if (position == 1) {
            new Thread(new WeChatPayTask(this)).start();
        } else if (position == 0) {
            ServiceStatus msg = activity.appService.GetLyVoiceZhifubaoPayParam(activity.voiceId, activity.userId, activity.extraTitle);
            JSONObject object = msg.getMsgJsonObject();
            ZhiFuBaoVoice body = new Gson().fromJson(String.valueOf(object),
                    ZhiFuBaoVoice.class);
            // Both early returns skip the dismiss below, leaving the dialog open.
            if (body == null) {
                ToastUtil.getInstance().show("请返回再试一次！");
                return;
            }
            if (body.getStatus() != 1) {
                ToastUtil.getInstance().show("交易错误");
                return;
            }
            ZhiFuBaoVoice.PayParamBean bean = body.getPayParam();
            String signData = bean.getSignData();
            String sign = bean.getSign();
            String signType = bean.getSign_type();
            String orderInfo = signData.replace("\\u0026", "&") + "&sign=\"" + sign + "\"&sign_type=\"" + signType + "\"";
            AlipayPayTask alipayTask = new AlipayPayTask(this, orderInfo);
            new Thread(alipayTask).start();
        }
        // Reached for item 1, for any other position, and after a successful Alipay start.
        dialog.dismiss();
    }
}
