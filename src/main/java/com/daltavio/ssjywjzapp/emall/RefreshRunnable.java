/*
 * Reloads the goods list from page 1. It fetches data, swaps it into the adapter, resets refresh
 * and paging state, hides the refresh indicator and re-enables load-more.
 */
package com.daltavio.ssjywjzapp.emall;

class RefreshRunnable implements Runnable {

    final ExchangeIndexActivity activity;

    RefreshRunnable(ExchangeIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The old list is cleared before the field is replaced, so any other holder of that list
        // object also sees it empty.
        activity.goodsInfoList.clear();
        activity.currentPage = 1;
        activity.goodsInfoList = activity.fetchGoodsPage(activity.currentPage);//获取第一页数据
        activity.goodsAdapter.setNewData(activity.goodsInfoList);
        activity.isRefreshing = false;
        activity.lastPageSize = 4;
        activity.swipeRefreshLayout.setRefreshing(false);//隐藏刷新头
        // Turned back on last, after new data is in place, so load-more cannot fire against the
        // old list.
        activity.goodsAdapter.setEnableLoadMore(true);
    }
}
