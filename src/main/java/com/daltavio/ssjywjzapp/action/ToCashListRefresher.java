package com.daltavio.ssjywjzapp.action;

/**
 * Pull-to-refresh: reloads page 1 and resets the paging state.
 */
class ToCashListRefresher implements Runnable {
    final ToCashListActivity activity;

    ToCashListRefresher(ToCashListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // clear() runs before the reassignment; cashList may be null if the last fetch failed.
        if (activity.cashList != null) {
            activity.cashList.clear();
        }
        activity.pageIndex = 1;
        activity.cashList = activity.fetchPage(activity.pageIndex);
        activity.adapter.a(activity.cashList);
        activity.loadingMore = false;
        // Reset to 4, the page size given to the adapter.
        activity.lastPageSize = 4;
        activity.swipeLayout.setRefreshing(false);
        activity.adapter.b(true);
    }
}
