/*
 * Removes the column screen's loading view from layout; ColumnItemTopSuccess posts it one second
 * after installing the articles.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

class TopArticleHideProgress implements Runnable {
  final ColumnItemTopSuccess owner;

  TopArticleHideProgress(ColumnItemTopSuccess owner) {
    this.owner = owner;
  }

  @Override public void run() {
    owner.owner.activity.loadingView.setVisibility(View.GONE);
  }
}
