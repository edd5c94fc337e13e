/*
 * Background loader for the index page's voice goods. It reuses or creates the fragment's
 * WXAppService and calls GetLyGoodsList with an empty string, Dict.HowId, 1 and 5. On status 1 it
 * parses the JSON into VoiceGoods, replaces fragment.voiceGoods and posts ApplyVoiceGoodsTask to
 * the UI thread.
 */
package com.daltavio.ssjywjzapp.fragment;

import com.google.gson.Gson;
import com.hyphenate.easeui.common.Dict;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.VoiceGoods;
import com.daltavio.ssjywjzapp.bean.WXAppService;

import org.json.JSONObject;

class LoadVoiceGoodsTask implements Runnable {
    final FragmentIndex fragment;

    LoadVoiceGoodsTask(FragmentIndex fragmentIndex) {
        fragment = fragmentIndex;
    }

    @Override
    public void run() {
        // The service is created lazily and stored on the fragment, so later loaders such as
        // LoadTopArticlesTask reuse the same instance.
        if (fragment.appService == null) {
            fragment.appService = new WXAppService();
        }
        ServiceStatus status = fragment.appService.GetLyGoodsList("", Dict.HowId, 1, 5);
        if (status.getStatus().intValue() > 0) {
            if (status.getStatus().intValue() == 1) {
                JSONObject jsonObject = status.getMsgJsonObject();
                Gson gson = new Gson();
                VoiceGoods goods = gson.fromJson(String.valueOf(jsonObject), VoiceGoods.class);
                if (goods != null) {
                    // voiceGoods is cleared before getList() is checked, so a response without a
                    // list empties it and the UI is not told.
                    fragment.voiceGoods.clear();
                    if (goods.getList() != null) {
                        fragment.voiceGoods.addAll(goods.getList());
                        // Posting only when getActivity() is non-null avoids running UI work for a
                        // fragment that has no activity.
                        if (fragment.voiceGoods != null && fragment.getActivity() != null) {
                            fragment.getActivity().runOnUiThread(new ApplyVoiceGoodsTask(this));
                        }
                    }
                }
            }
        }
    }
}
