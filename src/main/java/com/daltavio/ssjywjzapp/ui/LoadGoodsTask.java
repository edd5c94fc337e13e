/*
 * Fetches the goods record for the activity's voiceId and userId, creating the shared service on
 * first use. On status 1 the parsed list bean becomes activity.selectedListBean, and
 * UpdatePayStateTask is posted to refresh the layouts. Failure statuses post an error toast
 * instead.
 */
package com.daltavio.ssjywjzapp.ui;

import com.google.gson.Gson;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.VoiceDetail;
import com.daltavio.ssjywjzapp.bean.WXAppService;

import org.json.JSONObject;

class LoadGoodsTask implements Runnable {
    final AudioUnpayOtherActivity activity;

    LoadGoodsTask(AudioUnpayOtherActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.appService == null) {
            activity.appService = new WXAppService();
        }
        ServiceStatus msg = activity.appService.GetLyGoods(activity.voiceId, activity.userId);
        // Status 0 or below is a failure; only exactly 1 is parsed, so any other positive status
        // does nothing.
        if (msg.getStatus() <= 0) {
            activity.runOnUiThread(new LoadGoodsErrorTask(this, msg));
        } else if (msg.getStatus() == 1) {
            JSONObject object = msg.getMsgJsonObject();
            VoiceDetail body = new Gson().fromJson(String.valueOf(object),
                    VoiceDetail.class);
            if (body != null) {
                activity.selectedListBean = body.getList();
                if (activity.selectedListBean != null) {
                    activity.runOnUiThread(new UpdatePayStateTask(this));
                }
            }
        }
    }
}
