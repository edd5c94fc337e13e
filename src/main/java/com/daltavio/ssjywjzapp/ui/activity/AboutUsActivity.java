/*
 * Shows a fixed web page inside the screen through AgentWeb, under a toolbar whose navigation icon
 * acts as back. initBeforeCreate builds the AgentWeb instance and starts loading it. The
 * lifecycle, key and activity-result overrides then forward to that instance, so they depend on it
 * having been built first.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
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

public class AboutUsActivity extends BaseActivity {

    protected AgentWeb agentWeb;
    private LinearLayout webContainer;

    protected Toolbar toolbar;

    private String url;

    private WebChromeClient chromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    /**
     * Only logs page starts, and URL loading falls through to the default handling.
     */
    private WebViewClient webViewClient = new WebViewClient(){
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info","BaseWebActivity onPageStarted");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "result:" + requestCode + " result:" + resultCode);
        // Forwards the result to AgentWeb so that a file picked for an upload field on the page
        // reaches the page; this happens before super.
        agentWeb.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super while agentWeb is still set; agentWeb is only non-null once
        // initBeforeCreate has built it.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If AgentWeb consumes the key, returning true skips the activity's default handling;
        // otherwise the key goes to super.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before super here and resumed before super in onResume, which
        // keeps both lifecycles in step.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar field, which initBeforeCreate assigns.
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {

        //设置标题栏
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("关于网校");

        webContainer = findViewById(R.id.ll_about_us);
        // Fills the container in both directions and is handed to AgentWeb as the layout for the
        // web view it adds.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击菜单图标时的点击事件
                onBackPressed();

            }
        });

        url = "https://www.school.example/parents_school_brief";

        // Strict security, parallel downloads with a notify icon, a prompt before opening other
        // apps and interception of unknown schemes are all set before createAgentWeb; ready then
        // go starts loading url.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, params)
                .useDefaultIndicator()
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.strict)
                .openParallelDownload()
                .setNotifyIcon(R.drawable.ic_file_download_black_24dp)//下载图标，根据实际项目可以不传
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownScheme()//拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);

    }
}
