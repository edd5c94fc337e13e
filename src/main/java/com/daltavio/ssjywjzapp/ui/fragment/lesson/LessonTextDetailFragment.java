/*
 * Shows one lesson's description web page. onCreateView reads the uuid argument and calls
 * initWebView, which builds an AgentWeb inside the lesson_text_detail layout and loads the
 * description page for that lesson. onPause, onResume and onDestroyView then pass the fragment's
 * lifecycle on to the web view.
 */
package com.daltavio.ssjywjzapp.ui.fragment.lesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseBackFragment;

public class LessonTextDetailFragment extends BaseBackFragment{

    protected AgentWeb agentWeb;
    private String lessonId;
    private FrameLayout contentLayout;

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    /**
     * Keeps WebViewClient's default decision on whether to override URL loading.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

    };

    public LessonTextDetailFragment() {
    }

    /**
     * The "uuid" key stored here is the one onCreateView reads.
     */
    public static LessonTextDetailFragment newInstance(String uuid) {
        LessonTextDetailFragment fragment = new LessonTextDetailFragment();
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        fragment.setArguments(args);
        return fragment;
    }

    private void initWebView(View view){
        contentLayout = view.findViewById(R.id.lesson_text_detail);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        // Set up with the same strict-security, error-page, download and unknown-scheme options as
        // the lesson audio screen, but it loads the lesson description page for lessonId.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(contentLayout, params)
                .useDefaultIndicator()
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
                .go("https://www.lessons.example/lesson_describe/" + lessonId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lesson_text_detail, container, false);
        Bundle args = getArguments();
        // Arguments must have been set, as newInstance does; otherwise args is null and this line
        // throws NullPointerException.
        lessonId = args.getString("uuid");
        initWebView(view);
        return view;
    }

    @Override
    public void onPause() {
        // agentWeb exists only after initWebView, so this forwarding assumes onCreateView has run.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }
}
