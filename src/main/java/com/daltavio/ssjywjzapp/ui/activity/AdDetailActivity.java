/*
 * Shows an ad's page in an AgentWeb-hosted WebView and routes links to goods or actions into
 * native screens. initBeforeCreate reads url and adType from the extras, builds the AgentWeb
 * inside the ad_webview container and loads the page. The lifecycle, key and activity-result
 * overrides all forward to agentWeb, so they rely on it having been built there. The WebViewClient
 * opens GoodsActivity or ActionActivity for matching links and lets the WebView load everything
 * else.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;

public class AdDetailActivity extends BaseActivity {

    private LinearLayout webContainer;
    private String pageUrl;
    private String adType;

    protected AgentWeb agentWeb;

    protected Toolbar toolbar;

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }

        // The framework's default forwards the request's URL to the String overload below, so both
        // paths share the same routing.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url != null) {
                String myUrl = url.replaceAll(" ", "");
                int subIndex = myUrl.lastIndexOf("/") + 1;
                String subStr = myUrl.substring(subIndex, myUrl.length());
                Log.i("LOG", "subIndex=" + subIndex + ";url=" + myUrl + "s;ubStr=" + subStr);
                if (url.contains("goods")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", subStr);
                    bundle.putString("url", "https://app.example/goods/" + subStr);
                    ActivityUtils.startActivity(bundle, GoodsActivity.class);
                    return true;
                } else if (url.contains("action")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", subStr);
                    bundle.putString("contentUrl", "https://app.example/action/" + subStr);
                    ActivityUtils.startActivity(bundle, ActionActivity.class);
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "result:" + requestCode + " result:" + resultCode);
        // Forwards results so AgentWeb can finish a file-chooser upload started from the page.
        agentWeb.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Gives AgentWeb the first chance at the key, such as stepping back through the WebView
        // history; the activity handles the key only when AgentWeb declines it.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        Bundle bundle = getIntent().getExtras();
        pageUrl = bundle.getString("url");
        adType = bundle.getString("adType");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("详情");
        Log.i("LOG", "url=" + pageUrl);

        webContainer = findViewById(R.id.ad_webview);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adType must be non-null here. For "0", MainActivity is started and this screen
                // finished; onBackPressed still runs afterwards in every case.
                if(adType.equals("0")){
                    ActivityUtils.startActivity(MainActivity.class);
                    finish();
                }
                onBackPressed();
            }
        });

        // Configured with strict security, parallel downloads with a notification icon, asking
        // before opening another app and intercepting unknown schemes; go(pageUrl) starts loading
        // the page at once.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, params)
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.strict)
                .openParallelDownload()
                .setNotifyIcon(R.drawable.ic_file_download_black_24dp)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownScheme()
                .createAgentWeb()
                .ready()
                .go(pageUrl);

    }
}
