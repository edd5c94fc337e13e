/*
 * Appends the next page of listened voices to the adapter unless a refresh is running. A null
 * fetch result counts as the end of the list: a toast is shown, and loading is set to true before
 * being passed to the adapter.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.bean.ListenedVoice;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class AudioLoadMoreTask implements Runnable {
    final AudioListenedActivity activity;

    AudioLoadMoreTask(AudioListenedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.refreshing) {
            // This empty list is replaced by the fetch result on the next line.
            List<ListenedVoice.ListenedListBean> items = new ArrayList<>();
            items = activity.fetchListenedVoices(activity.page);
            if (items != null) {
                activity.audioAdapter.a((Collection) items);
                activity.audioAdapter.g();
            } else {

                ToastUtil.getInstance().show("没有更多内容了！");
                activity.loading = true;
                activity.audioAdapter.a(activity.loading);
            }
        } else {
            activity.refreshing = true;
            activity.audioAdapter.h();
        }
        // Runs on every path, so pull-to-refresh ends up enabled whichever branch was taken.
        activity.refreshLayout.setEnabled(true);
    }
}
