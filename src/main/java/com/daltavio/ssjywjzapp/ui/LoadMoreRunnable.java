/*
 * Loads the next page of top articles for the column screen while loading has not finished. Items
 * are appended through the adapter; a null result instead shows a no-more-content toast and sets
 * the loading flag. Either way, the swipe layout is re-enabled at the end.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.bean.TopArticle;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class LoadMoreRunnable implements Runnable {
    final ColumnItemActivity activity;

    LoadMoreRunnable(ColumnItemActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (!activity.loadFinished) {
            List<TopArticle.ListBean> itemList = new ArrayList<>();
            // The fetch uses activity.page as it stands; nothing here changes the page number.
            itemList = activity.fetchTopArticles(activity.page);
            // Only null counts as the end. An empty non-null list still takes the append branch.
            if (itemList != null) {
                activity.adapter.a((Collection<? extends TopArticle.ListBean>) itemList);
                activity.adapter.g();
            } else {
                ToastUtil.getInstance().show("没有更多内容了！");
                activity.loading = true;
                activity.adapter.a(true);
            }
        } else {
            activity.loadFinished = true;
            activity.adapter.h();
        }
        // This runs on every path, so the swipe layout is enabled again after any load attempt.
        activity.swipeLayout.setEnabled(true);
    }
}
