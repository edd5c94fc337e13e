/*
 * Fetches the voice's goods record for the current user again, parses it with Gson into
 * VoiceDetail and stores the list bean as selectedListBean. It then posts PayStateUpdater to the
 * UI thread to show the pay or audio layout. Unlike ExpertVoiceLoader, it binds nothing else.
 */
package com.daltavio.ssjywjzapp.ui;

import com.google.gson.Gson;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.VoiceDetail;
import com.daltavio.ssjywjzapp.bean.WXAppService;

import org.json.JSONObject;

class VoiceDetailLoader implements Runnable{
    final AudioUnpayActivity activity;

    VoiceDetailLoader(AudioUnpayActivity audioUnpayActivity) {
        this.activity = audioUnpayActivity;
    }


    @Override
    public void run(){
        if (activity.appService == null) {
            activity.appService = new WXAppService();
        }
        ServiceStatus lyGoods = activity.appService.GetLyGoods(activity.voiceId, activity.loginUserId);
        // Status 0 or below is toasted through LoadErrorRunnable; after that, any status other
        // than 1 ends silently.
        if (lyGoods.getStatus() <= 0) {
            activity.runOnUiThread(new LoadErrorRunnable(this, lyGoods));
            return;
        }
        if (lyGoods.getStatus() != 1) {
            return;
        }
        JSONObject jsonObject = lyGoods.getMsgJsonObject();
        VoiceDetail voiceDetail = new Gson().fromJson(String.valueOf(jsonObject), VoiceDetail.class);
        if (voiceDetail == null) {
            return;
        }
        activity.selectedListBean = voiceDetail.getList();
        if (activity.selectedListBean == null) {
            return;
        }
        activity.runOnUiThread(new PayStateUpdater(this));
    }


}
