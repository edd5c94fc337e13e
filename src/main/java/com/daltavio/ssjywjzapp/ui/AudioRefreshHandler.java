/*
 * Links AudioUnpayOtherActivity's pull-to-refresh frame to its data loading; each pull reloads
 * only when online and always ends through RefreshDelayRunnable.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/** Delegate that defines whether swipe-to-refresh is allowed and starts the refresh. */
class AudioRefreshHandler implements PtrHandler {
  final AudioUnpayOtherActivity activity;

  AudioRefreshHandler(AudioUnpayOtherActivity activity) {
    this.activity = activity;
  }

  @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    // The activity's scrollView is tested instead of the content view passed in, so its scroll
    // state alone gates the pull.
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.scrollView, header);
  }

  @Override public void onRefreshBegin(PtrFrameLayout frame) {
    if (NetworkUtils.isConnected()) activity.loadData();
    // refreshComplete is scheduled even when offline, so a pull with no network still ends after
    // 200 ms.
    activity.refreshLayout.postDelayed(new RefreshDelayRunnable(this), 200);
  }
}
