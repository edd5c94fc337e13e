/*
 * Creates a WXAppService for the activity, then fetches the current page of the cash-back list. A
 * non-empty result gets a ToCashItemAdapter, has its size stored in lastPageSize and posts UI
 * setup through ToCashListViewSetup. A null or empty result posts NoCashActivityToast instead.
 */
package com.daltavio.ssjywjzapp.action;

import com.daltavio.ssjywjzapp.adapter.ToCashItemAdapter;
import com.daltavio.ssjywjzapp.bean.WXAppService;

class ToCashListLoader implements Runnable {
    final ToCashListActivity activity;

    ToCashListLoader(ToCashListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.wxAppService = new WXAppService();
        activity.cashList = activity.fetchPage(activity.pageIndex);
        if (activity.cashList != null && activity.cashList.size() != 0) {
            activity.adapter = new ToCashItemAdapter(activity, activity.cashList);
            activity.adapter.a(activity);
            activity.adapter.d(4);
            activity.lastPageSize = activity.cashList.size();
            activity.runOnUiThread(new ToCashListViewSetup(this));
        } else {
            activity.runOnUiThread(new NoCashActivityToast(this));
        }
    }
}
