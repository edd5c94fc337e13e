/*
 * Resets the column screen to its first page. It clears and refetches the top article list and
 * hands it to the adapter, resets the finished flag and sets lastTopCount to 10. It then stops the
 * refresh spinner and reloads the focus articles.
 */
package com.daltavio.ssjywjzapp.ui;

class RefreshRunnable implements Runnable {
    final ColumnItemActivity activity;

    RefreshRunnable(ColumnItemActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.topList.clear();
        activity.page = 1;
        // The fetched page-1 list replaces the cleared one, so topList now refers to the new
        // result.
        activity.topList = activity.fetchTopArticles(activity.page);
        activity.adapter.a(activity.topList);
        activity.loadFinished = false;
        activity.lastTopCount = 10;
        activity.swipeLayout.setRefreshing(false);
        activity.adapter.b(true);
        activity.loadFocusArticles();
    }
}
