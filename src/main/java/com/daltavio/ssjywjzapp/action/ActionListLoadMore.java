/*
 * Loads the next page of the action list into ActionListActivity's adapter unless noMoreData is
 * already set. A null page shows a no-more-content toast, sets isLoading to true and passes that
 * flag to the adapter. In every branch the swipe layout is enabled again at the end.
 */
package com.daltavio.ssjywjzapp.action;

import com.daltavio.ssjywjzapp.bean.ActionList;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class ActionListLoadMore implements Runnable {
    final ActionListActivity activity;

    ActionListLoadMore(ActionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.noMoreData) {
            new ArrayList<>();
            List<ActionList.ListBean> list = activity.fetchActivityPage(activity.pageIndex);
            if (list != null) {
                activity.adapter.a((Collection) list);
                activity.adapter.g();
            } else {
                ToastUtil.getInstance().show("没有更多内容了！");
                activity.isLoading = true;
                activity.adapter.a(activity.isLoading);
            }
        } else {
            activity.noMoreData = true;
            activity.adapter.h();
        }
        activity.swipeLayout.setEnabled(true);
    }
}
