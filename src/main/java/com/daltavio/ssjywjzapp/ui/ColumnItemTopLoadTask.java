/*
 * Fetches top articles for the activity's current page; a non-empty result gets a new
 * ColumnItemAdapter, its size saved in lastTopCount and ColumnItemTopSuccess posted, while a null
 * or empty one posts nothing.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.adapter.ColumnItemAdapter;

class ColumnItemTopLoadTask implements Runnable {
  final ColumnItemActivity activity;

  ColumnItemTopLoadTask(ColumnItemActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.topList = activity.fetchTopArticles(activity.page);

    if (activity.topList != null && activity.topList.size() != 0) {
      activity.adapter = new ColumnItemAdapter(activity.appContext, activity.topList);
      activity.adapter.b(activity.topView);
      activity.adapter.a(activity);
      activity.adapter.d(4);
      activity.lastTopCount = activity.topList.size();

      activity.runOnUiThread(new ColumnItemTopSuccess(this));
    }
  }
}
