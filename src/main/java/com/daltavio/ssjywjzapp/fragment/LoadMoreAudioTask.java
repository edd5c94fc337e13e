/*
 * Loads the next page of audio into FragmentAudio's adapter. When not loading, it fetches page
 * pageIndex and appends it to the adapter. If the page comes back null, it marks the list finished
 * and shows a toast.
 */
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
        if (!fragment.loading) {
            List<VoiceGoods.VoiceBean> list = new ArrayList<>();
            // A null result from loadAudioPage is what triggers the finished branch below.
            list = fragment.loadAudioPage(fragment.pageIndex);
            if (list != null) {
                fragment.adapter.a((Collection) list);
                fragment.adapter.g();
            } else {
                ToastUtil.getInstance().show("没有更多内容了！");
                // finished is stored on the fragment and also handed to adapter.a(boolean).
                fragment.finished = true;
                fragment.adapter.a(fragment.finished);
            }
        } else {
            fragment.loading = true;
            fragment.adapter.h();
        }
        // The swipe refresh layout is re-enabled whichever branch ran.
        fragment.refreshLayout.setEnabled(true);
    }
}
