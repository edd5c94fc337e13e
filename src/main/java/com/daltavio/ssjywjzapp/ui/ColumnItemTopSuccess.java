/*
 * Installs the top-article adapter in the recycler view on the UI thread, adds a vertical divider
 * and TopArticleClickListener, then schedules TopArticleHideProgress one second later.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;

class ColumnItemTopSuccess implements Runnable {
  final ColumnItemTopLoadTask owner;

  ColumnItemTopSuccess(ColumnItemTopLoadTask owner) {
    this.owner = owner;
  }

  @Override public void run() {
    owner.activity.recyclerView.setAdapter(owner.activity.adapter);
    /* 添加分割线 */
    owner.activity.recyclerView.addItemDecoration(
        new DividerItemDecoration(owner.activity, DividerItemDecoration.VERTICAL));
    owner.activity.recyclerView.addOnItemTouchListener(new TopArticleClickListener(this));

    /* Hide the loading view after a short delay. */
    new Handler().postDelayed(new TopArticleHideProgress(this), 1000);
  }
}
