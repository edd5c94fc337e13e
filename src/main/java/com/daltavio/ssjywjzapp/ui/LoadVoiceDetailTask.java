/*
 * Requests the same goods record as LoadGoodsTask, but for the full detail page. On status 1 the
 * parsed list bean becomes activity.voiceListBean, and FillVoiceDetailTask is posted to render it.
 * The service is created on first use and kept on the activity.
 */
package com.daltavio.ssjywjzapp.ui;

import com.google.gson.Gson;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.VoiceDetail;
import com.daltavio.ssjywjzapp.bean.WXAppService;

import org.json.JSONObject;

class LoadVoiceDetailTask implements Runnable {
    final AudioUnpayOtherActivity activity;

    LoadVoiceDetailTask(AudioUnpayOtherActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.appService == null) {
            activity.appService = new WXAppService();
        }
        ServiceStatus msg = activity.appService.GetLyGoods(activity.voiceId, activity.userId);
        if (msg.getStatus() <= 0) {
            activity.runOnUiThread(new LoadVoiceDetailErrorTask(this, msg));
        } else if (msg.getStatus() == 1) {
            JSONObject object = msg.getMsgJsonObject();
            // A missing JSON object becomes the text "null", which Gson maps to a null body,
            // caught below.
            VoiceDetail body = new Gson().fromJson(String.valueOf(object),
                    VoiceDetail.class);
            if (body != null) {
                activity.voiceListBean = body.getList();
                if (activity.voiceListBean != null) {
                    activity.runOnUiThread(new FillVoiceDetailTask(this));
                }
            }
        }
    }
}
