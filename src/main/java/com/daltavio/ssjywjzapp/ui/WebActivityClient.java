/*
 * Keeps each link clicked in the web activity's WebView inside that view: it loads the link there
 * and returns true.
 */
package com.daltavio.ssjywjzapp.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebActivityClient extends WebViewClient {
    final WxWebActivity activity;

    WebActivityClient(WxWebActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }


}
