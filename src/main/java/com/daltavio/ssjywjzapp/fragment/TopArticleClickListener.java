/*
 * Opens NewArticleActivity for one entry of a list of TopArticle.ListBean items when a view is
 * clicked. The fragment, the list, the index and a picture URL are captured at construction.
 * onClick reads the entry at that index and passes its URL, share URL, title and description as
 * string extras, along with the picture URL and the fragment's recommendArticleTitle.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daltavio.ssjywjzapp.bean.TopArticle;
import com.daltavio.ssjywjzapp.ui.NewArticleActivity;

import java.util.List;

class TopArticleClickListener implements View.OnClickListener {
    final FragmentIndex fragment;
    final List articles;
    final int position;
    final String picUrl;

    TopArticleClickListener(FragmentIndex fragment, List articles, int position, String picUrl) {
        this.fragment = fragment;
        this.articles = articles;
        this.position = position;
        this.picUrl = picUrl;
    }

    @Override
    public void onClick(View view) {
        // getActivity() returns null while the fragment is not attached, so a click at that time
        // does nothing.
        if (fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), NewArticleActivity.class);
            Bundle bundle = new Bundle();
            // The raw List is cast element by element at click time, so position must still be in
            // range when the click arrives.
            bundle.putString("webUrl", ((TopArticle.ListBean) articles.get(position)).getUrl());
            bundle.putString("shareUrl", ((TopArticle.ListBean) articles.get(position)).getShareUrl());
            bundle.putString("title", ((TopArticle.ListBean) articles.get(position)).getTitle());
            bundle.putString("desc", ((TopArticle.ListBean) articles.get(position)).getDescription());
            bundle.putString("titlePic", picUrl);
            bundle.putString("colName", fragment.recommendArticleTitle);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }
}
