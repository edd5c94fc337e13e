/*
 * Opens a tapped top article in NewArticleActivity, passing the column name and the article's URL,
 * share URL, title, title picture and description from the activity's topList as bundle extras.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.daltavio.ssjywjzapp.bean.TopArticle;

class TopArticleClickListener extends OnItemClickListener {
  final ColumnItemTopSuccess owner;

  TopArticleClickListener(ColumnItemTopSuccess owner) {
    this.owner = owner;
  }

  /**
   * The adapter and view arguments go unused; only position selects the article.
   */
  @Override public void e(BaseQuickAdapter adapter, View view, int position) {
    Intent intent = new Intent(owner.owner.activity, NewArticleActivity.class);
    Bundle bd = new Bundle();
    bd.putString("colName", owner.owner.activity.columnName);
    // position is read against topList, the list ColumnItemTopLoadTask gave the adapter, so each
    // row maps to its own article.
    bd.putString("webUrl", ((TopArticle.ListBean) owner.owner.activity.topList.get(position)).getUrl());
    bd.putString("shareUrl", ((TopArticle.ListBean) owner.owner.activity.topList.get(position)).getShareUrl());
    bd.putString("title", ((TopArticle.ListBean) owner.owner.activity.topList.get(position)).getTitle());
    bd.putString("titlePic", ((TopArticle.ListBean) owner.owner.activity.topList.get(position)).getTitlePic());
    // Only this listener sends desc; banner taps in FocusBannerClickListener set the other keys
    // alone.
    bd.putString("desc", ((TopArticle.ListBean) owner.owner.activity.topList.get(position)).getDescription());
    intent.putExtras(bd);
    owner.owner.activity.startActivity(intent);
  }
}
