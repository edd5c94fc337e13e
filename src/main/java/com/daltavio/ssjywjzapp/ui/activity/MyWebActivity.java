/*
 * Hosts an AgentWeb page whose URL and toolbar title come from the web_url and web_title extras of
 * the starting intent. initBeforeCreate builds the AgentWeb inside contentLayout and starts
 * loading the URL. The lifecycle overrides then forward pause, resume and destroy to AgentWeb's
 * web life cycle. Key presses are offered to AgentWeb first, and activity results are passed to it
 * for file uploads.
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

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;

public class MyWebActivity extends BaseActivity {

    protected Toolbar toolbar;

    private LinearLayout contentLayout;

    protected AgentWeb agentWeb;
    private String pageUrl;
    private String pageTitle;

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            return super.shouldOverrideUrlLoading(view, request);

        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.i("Info", "result:" + requestCode + " result:" + resultCode);
        // The result is handed to AgentWeb's upload handling before the base class processes it.
        this.agentWeb.uploadFileResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first; the activity's default handling runs only when
        // handleKeyEvent returns false.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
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
        // The activity must be started with extras: getExtras is dereferenced directly. The
        // settings and wallet screens start it with a Bundle that carries both keys.
        Bundle bundle = getIntent().getExtras();
        pageTitle = bundle.getString("web_title", "");
        pageUrl = bundle.getString("web_url", "10");

        toolbar = findViewById(R.id.toolbar);
        // The title comes from web_title, and is empty if that key is absent.
        toolbar.setTitle(pageTitle);

        contentLayout = findViewById(R.id.ll_web);
        // MATCH_PARENT in both directions makes the web view fill contentLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWebActivity.this.onBackPressed();
            }
        });
        // Built once per activity. go(pageUrl) starts loading straight away, and the stored
        // agentWeb is the one the lifecycle and key overrides forward to.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(contentLayout, params)
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.strict)
                .openParallelDownload()
                .setNotifyIcon(R.drawable.ic_file_download_black_24dp)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownScheme()//拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(pageUrl);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_web;
    }
}
