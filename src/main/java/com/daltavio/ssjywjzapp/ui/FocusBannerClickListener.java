/*
 * Opens a tapped banner slide in NewArticleActivity, passing the column name and the slide's focus
 * URL, share URL, title and picture path as bundle extras; offline, it shows a short no-network
 * toast through TastyToaster instead.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.jude.rollviewpager.OnItemClickListener;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.FocusArticle;
import com.daltavio.ssjywjzapp.utils.TastyToaster;

class FocusBannerClickListener implements OnItemClickListener {
  final ColumnItemLoadSuccess owner;

  FocusBannerClickListener(ColumnItemLoadSuccess owner) {
    this.owner = owner;
  }

  @Override public void onItemClick(int position) {
    // Network is checked at tap time, not when the banner loaded, so a slide tapped after losing
    // the connection shows the toast.
    if (owner.owner.activity.isNetworkAvailable()) {
      Intent intent = new Intent(owner.owner.activity, NewArticleActivity.class);
      Bundle bd = new Bundle();
      bd.putString("colName", owner.owner.activity.columnName);
      // These keys are the same ones TopArticleClickListener sets, except that desc is not sent
      // here.
      bd.putString("webUrl", ((FocusArticle.ListBean) owner.owner.activity.focusList.get(position)).getFocusUrl());
      bd.putString("shareUrl", ((FocusArticle.ListBean) owner.owner.activity.focusList.get(position)).getFocusShareUrl());
      bd.putString("title", ((FocusArticle.ListBean) owner.owner.activity.focusList.get(position)).getInfoTitle());
      bd.putString("titlePic", ((FocusArticle.ListBean) owner.owner.activity.focusList.get(position)).getPicPath());
      intent.putExtras(bd);
      owner.owner.activity.startActivity(intent);
    } else {
      TastyToaster.showToast(owner.owner.activity.getApplicationContext(),
          owner.owner.activity.getString(R.string.no_network), Toast.LENGTH_SHORT,
          3);
    }
  }
}
