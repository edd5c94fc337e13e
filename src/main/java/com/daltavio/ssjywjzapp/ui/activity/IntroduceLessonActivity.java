/*
 * Shows a fixed course-brief web page inside the activity's content layout using AgentWeb, and
 * both the back text and the back arrow close the activity. The web view is built once in
 * initBeforeCreate and kept in agentWeb. onPause, onResume and onDestroy then pass each lifecycle
 * step to it before calling the superclass, so they depend on that setup having already run. The
 * chrome and view clients given to the builder override callbacks but add no behaviour of their
 * own.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;

public class IntroduceLessonActivity extends BaseActivity{

    private LinearLayout contentLayout;
    private TextView titleText;
    private TextView backText;
    private ImageView backImage;
    protected AgentWeb agentWeb;


    /**
     * Loaded once by the go call at the end of initBeforeCreate, so changing it later does not
     * change the page already shown.
     */
    private String briefUrl = "https://www.course-portal.example/pretty_course_brief";

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    };

    /**
     * Its shouldOverrideUrlLoading returns the superclass result, so link handling stays as the
     * builder settings below configure it.
     */
    private WebViewClient webViewClient = new WebViewClient() {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_introduce_lesson;
    }


    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();

        titleText = findViewById(R.id.tv_title_activity_introduce_lesson);
        backText = findViewById(R.id.tv_back_activity_introduce_lesson);
        backImage = findViewById(R.id.iv_back_activity_introduce_lesson);
        contentLayout = findViewById(R.id.ll_content_activity_introduce_lesson);

        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both -1 values equal LayoutParams.MATCH_PARENT, so the web view fills contentLayout in
        // width and height with zero margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        layoutParams.setMargins(0,0,0,0);


        // Creates the web view inside contentLayout and starts loading briefUrl in a single chain.
        // The strict security type, parallel downloads with the download notification icon, and
        // the ask-before-opening-another-app setting all apply to this one instance.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(contentLayout,layoutParams)
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.strict)
                .openParallelDownload()
                .setNotifyIcon(R.drawable.ic_file_download_black_24dp)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownScheme() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(briefUrl);


    }

    /**
     * The web view is paused first and resumed first, each time before the activity's own
     * superclass step runs.
     */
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
    protected void onDestroy() {
        // The web view is torn down before the superclass destroy step, while the activity is
        // still alive.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
