/*
 * Appends the next cash-back page to the adapter while loadingMore is false. A null page shows a
 * no-more-content toast, sets noMoreData and hands that flag to the adapter. In every branch the
 * swipe layout is enabled again.
 */
package com.daltavio.ssjywjzapp.action;

import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import java.util.Collection;
import java.util.List;

class ToCashListLoadMore implements Runnable {
    final ToCashListActivity activity;

    ToCashListLoadMore(ToCashListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.loadingMore) {
            List list = activity.fetchPage(activity.pageIndex);
            if (list != null) {
                activity.adapter.a((Collection) list);
                activity.adapter.g();
            } else {
                ToastUtil.getInstance().show("没有更多内容了！");
                activity.noMoreData = true;
                activity.adapter.a(activity.noMoreData);
            }
        } else {
            activity.loadingMore = true;
            activity.adapter.h();
        }
        activity.swipeLayout.setEnabled(true);
    }
}
