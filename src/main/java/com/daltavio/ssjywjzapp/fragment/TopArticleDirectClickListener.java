/*
 * Launches NewArticleActivity with the details of the TopArticle.ListBean at a fixed position in a
 * captured list, plus a picture URL and the fragment's recommendArticleTitle, each stored under a
 * fixed string key.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daltavio.ssjywjzapp.bean.TopArticle;
import com.daltavio.ssjywjzapp.ui.NewArticleActivity;

import java.util.List;

class TopArticleDirectClickListener implements View.OnClickListener {
    final FragmentIndex fragment;
    final List articles;
    final int position;
    final String picUrl;

    TopArticleDirectClickListener(FragmentIndex fragment, List articles, int position, String picUrl) {
        this.fragment = fragment;
        this.articles = articles;
        this.position = position;
        this.picUrl = picUrl;
    }

    @Override
    public void onClick(View view) {
        // The Intent is created from the fragment's context field, not from getActivity(), so it
        // uses whatever that field holds at click time.
        Intent intent = new Intent(fragment.context, NewArticleActivity.class);
        Bundle bundle = new Bundle();
        // Each element is cast from the raw List when the click happens, so position must be in
        // range for the list as it is at that moment.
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
