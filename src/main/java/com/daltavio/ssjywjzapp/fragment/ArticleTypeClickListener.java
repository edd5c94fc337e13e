/*
 * Base of the article-type buttons on the home tab, which hand a fixed type code to
 * FragmentIndex.openArticles.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.view.View;

/**
 * Opens the articles of one type for the children's grades.
 */
class ArticleTypeClickListener implements View.OnClickListener {
    final FragmentIndex fragment;
    final String artType;

    ArticleTypeClickListener(FragmentIndex fragment, String artType) {
        this.fragment = fragment;
        this.artType = artType;
    }

    @Override
    public void onClick(View v) {
        // artType is fixed at construction, for example "101" by Service101ClickListener.
        fragment.openArticles(artType);
    }
}
