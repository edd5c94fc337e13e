/*
 * Loads every clicked link into the same WebView and returns true, so the URL is not handed to
 * another app such as a browser.
 */
package com.daltavio.ssjywjzapp.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of an article page inside the article's WebView.
 */
class ArticleWebViewClient extends WebViewClient {
    final ArticleDisActivity activity;

    ArticleWebViewClient(ArticleDisActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
