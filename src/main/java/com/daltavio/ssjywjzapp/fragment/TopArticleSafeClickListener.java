/*
 * Starts NewArticleActivity for the TopArticle.ListBean at a captured index, copying its URL,
 * share URL, title and description into string extras. The picture URL given at construction and
 * the fragment's recommendArticleTitle go into the same bundle.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daltavio.ssjywjzapp.bean.TopArticle;
import com.daltavio.ssjywjzapp.ui.NewArticleActivity;

import java.util.List;

class TopArticleSafeClickListener implements View.OnClickListener {
    final FragmentIndex fragment;
    final List articles;
    final int position;
    final String picUrl;

    TopArticleSafeClickListener(FragmentIndex fragment, List articles, int position, String picUrl) {
        this.fragment = fragment;
        this.articles = articles;
        this.position = position;
        this.picUrl = picUrl;
    }

    @Override
    public void onClick(View view) {
        // Without an attached activity there is no context for the Intent, so the click is
        // ignored.
        if (fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), NewArticleActivity.class);
            Bundle bundle = new Bundle();
            // The element is looked up and cast on every read, so the list's contents at click
            // time decide the values sent, and position must still be valid then.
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
