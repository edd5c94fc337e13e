/*
 * Shows one web page with JavaScript on and WebActivityClient as its client, and makes back step
 * through the page history before leaving.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WxTop;

/**
 * A web page of the older screens: loads the extra "url" under the title "title"; links stay in
 * the page's WebView.
 */
public class WxWebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_web);
        Bundle extras = getIntent().getExtras();
        WxTop top = new WxTop(this);
        webView = findViewById(R.id.wx_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebActivityClient(this));
        // Without extras the title stays as laid out and nothing loads; a missing "title" gives an
        // empty title, and a missing "url" a blank page.
        if (extras != null) {
            top.getTitle().setText(extras.getString("title", ""));
            String url = extras.getString("url");
            if (url != null) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first goes one page back in the WebView; only at the first page does it close the
        // screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
