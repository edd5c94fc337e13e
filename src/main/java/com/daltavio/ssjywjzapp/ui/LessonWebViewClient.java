/*
 * Handles link navigation in the lesson WebView by loading each URL itself. Article pages under
 * /text/ or /image/ show the share and like buttons; other pages hide them.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LessonWebViewClient extends WebViewClient {
    final WxLessonActivity activity;

    LessonWebViewClient(WxLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if ((url.indexOf("/text/") > -1) || (url.indexOf("/image/") > -1)) {
            // The last four characters are replaced, so ".../text/12.htm" loads
            // ".../text/12-app.htm", while shareUrl keeps the original address.
            view.loadUrl(url.substring(0, url.length() - 4) + "-app.htm");
            activity.shareUrl = url;
            activity.topBar.getRight().setVisibility(View.VISIBLE);
            activity.likeButton.setVisibility(View.VISIBLE);
        } else {
            view.loadUrl(url);
            activity.topBar.getRight().setVisibility(View.GONE);
            activity.likeButton.setVisibility(View.GONE);
        }
        // Returning true tells the WebView that this client has already handled the load.
        return true;
    }


}
