package com.daltavio.ssjywjzapp.fragment;

import com.daltavio.ssjywjzapp.bean.VoiceGoods;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class LoadMoreAudioTask implements Runnable {
    final FragmentAudio fragment;

    LoadMoreAudioTask(FragmentAudio fragmentAudio) {
        fragment = fragmentAudio;
    }

    @Override
    public void run() {
        if (!fragment.loadingMore) {
            List<VoiceGoods.VoiceBean> list = new ArrayList<>();
            list = fragment.loadVoiceList(fragment.page);
            if (list != null) {
                fragment.audioAdapter.a((Collection) list);
                fragment.audioAdapter.g();
            } else {
                ToastUtil.getInstance().show("没有更多内容了！");
                fragment.noMoreData = true;
                fragment.audioAdapter.a(fragment.noMoreData);
            }
        } else {
            fragment.loadingMore = true;
            fragment.audioAdapter.h();
        }
        fragment.refreshLayout.setEnabled(true);
    }
}
