/*
 * Pull-to-refresh callbacks for AudioUnpayActivity. A pull may start only when the activity's
 * scroll view can no longer scroll down its content. A refresh reloads data only while the network
 * is connected, and it always closes the header 200 ms later.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class AudioUnpayRefreshHandler implements PtrHandler {
    final AudioUnpayActivity activity;

    AudioUnpayRefreshHandler(AudioUnpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content,
                     View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, activity.scrollView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        if (NetworkUtils.isConnected()) {
            activity.loadData();
        }
        // Posted whether or not loadData ran, so the refresh header is closed even when offline.
        activity.refreshLayout.postDelayed(new RefreshCompleteTask(this), 200);
    }
}
