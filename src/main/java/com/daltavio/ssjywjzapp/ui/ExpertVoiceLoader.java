/*
 * Fetches the voice's goods record for the current user from WXAppService and parses its JSON with
 * Gson into VoiceDetail. It stores the list bean on the activity and posts VoiceDetailBinder to
 * the UI thread to fill the screen. A service error becomes a toast through ShowLoadErrorRunnable.
 */
package com.daltavio.ssjywjzapp.ui;

import com.google.gson.Gson;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.VoiceDetail;
import com.daltavio.ssjywjzapp.bean.WXAppService;

import org.json.JSONObject;

class ExpertVoiceLoader implements Runnable {
    final AudioUnpayActivity activity;

    ExpertVoiceLoader(AudioUnpayActivity audioUnpayActivity) {
        super();
        this.activity = audioUnpayActivity;
    }


    @Override
    public void run() {
        if (activity.appService == null) {
            activity.appService = new WXAppService();
        }
        ServiceStatus lyGoods = activity.appService.GetLyGoods(activity.voiceId, activity.loginUserId);
        // Status 0 or below is an error with a message; a status above 1, such as 2, ends quietly
        // with nothing shown.
        if (lyGoods.getStatus() <= 0) {
            activity.runOnUiThread(new ShowLoadErrorRunnable(this, lyGoods));
            return;
        } else if (lyGoods.getStatus() != 1) {
            return;
        }
        JSONObject jsonObject = lyGoods.getMsgJsonObject();
        VoiceDetail voiceDetail = new Gson().fromJson(String.valueOf(jsonObject), VoiceDetail.class);
        // Each null along the parse stops the load before the binder is posted, because the binder
        // dereferences voiceListBean directly.
        if (voiceDetail == null) {
            return;
        }
        activity.voiceListBean = voiceDetail.getList();
        if (activity.voiceListBean == null) {
            return;
        }
        activity.runOnUiThread(new VoiceDetailBinder(this));
    }
}
