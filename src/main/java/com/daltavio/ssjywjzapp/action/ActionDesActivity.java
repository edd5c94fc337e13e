/*
 * Shows one event's description page in a WebView inside a pull-to-refresh layout, with check-in
 * and share buttons. onCreate reads the event's fields from the launching Intent's extras, sets up
 * the views and loads the page, then starts the event-info fetch. The check-in and share clicks
 * are handled by listener objects that receive this activity, and most fields are package-private
 * so those same-package helpers can reach them. The WebView is paused and resumed with the
 * activity, and FullscreenChromeClient swaps it for a full-screen landscape view when the page
 * asks for one.
 */
package com.daltavio.ssjywjzapp.action;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import com.blankj.utilcode.util.NetworkUtils;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.ui.BaseActivity;

import java.lang.reflect.InvocationTargetException;

public class ActionDesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeLayout;
    private WebView webView;
    private Button checkInButton;
    private ImageButton likeButton;

    /**
     * Filled from the Intent extras in initViews; a missing key leaves the field null.
     */
    String id, titlePic, title, contract, showPageUrl, isCash, recommendCodeTips, isRequireRecommendCode, buyTips;
    private String url;
    private String isEnroll;
    WXLoginInfo loginInfo;
    WXAppService appService;

    int payType;
    float payPrice;
    String totalMoney = "";
    int infoStatus = 0;
    /**
     * Starts a background fetch of the event's fee, payout type and cash-back (ActionInfoLoader)
     * and wires the check-in button. Pressed before the fetch finishes, the button asks for a
     * refresh.
     */
    final void startRequests(){
        // Offline, no fetch starts and appService keeps its earlier value, which is null on the
        // first call.
        if(NetworkUtils.isConnected()){
            appService = new WXAppService();
            new Thread(new ActionInfoLoader(this)).start();
        }
        // setOnClickListener replaces any earlier listener, so repeated calls from onRefresh leave
        // exactly one listener on the button.
        checkInButton.setOnClickListener(new ActionDesCheckInClickListener(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_des);
        loginInfo = new WXLoginInfo();
        initViews();
        startRequests();
    }
    /**
     * Must run before startRequests, which uses the checkInButton assigned here.
     */
    final void initViews(){
        WxTop wxTop = new WxTop(this);
        wxTop.getTitle().setText("活动介绍");
        wxTop.getRight().setText("分享");

        // The activity needs extras: without them getExtras returns null and the next line throws,
        // and a missing "isEnroll" makes the equals call below throw.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        titlePic = bundle.getString("titlePic");
        title = bundle.getString("title");
        url = bundle.getString("url");
        showPageUrl = bundle.getString("showPageUrl");
        contract = bundle.getString("contract");
        isEnroll = bundle.getString("isEnroll");
        isCash = bundle.getString("isCash");
        recommendCodeTips = bundle.getString("recommendCodeTips");
        isRequireRecommendCode = bundle.getString("isRequireRecommendCode");
        buyTips = bundle.getString("buyTips");
        isCash = bundle.getString("isCash");

        swipeLayout = findViewById(R.id.ActionDesSwipeLayout);
        swipeLayout.setOnRefreshListener(ActionDesActivity.this);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        webView = findViewById(R.id.web_content);
        checkInButton = findViewById(R.id.btn_check_in);
        likeButton = findViewById(R.id.btn_like);
        // Settings are applied before loadUrl so the first load already runs with JavaScript
        // enabled.
        configureWebView();
        webView.loadUrl(url);
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Any value other than "0" shows the button; ActionListActivity sends the number as text,
        // so 1 becomes "1" and shows it.
        if(!isEnroll.equals("0")){
            checkInButton.setVisibility(View.VISIBLE);
        }
        wxTop.getRight().setOnClickListener(new ActionDesShareClickListener(this));
    }
    private void configureWebView() {
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        // Wide viewport with overview mode fits the page to the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Without this client the page's full-screen requests through onShowCustomView would have
        // nowhere to show.
        webView.setWebChromeClient(new FullscreenChromeClient());
    }

    private void back() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Refresh does not reload the page. It restarts the event info fetch and hides the
        // spinner after refreshDelay milliseconds.
        startRequests();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                swipeLayout.setRefreshing(false);
            }
        }, refreshDelay);
    }
    /**
     * Delay in milliseconds before the spinner is hidden; as a field initializer it is set before
     * onRefresh can run.
     */
    private int refreshDelay = 1500;
    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Calls WebView.onPause by reflection so the page's pausable work stops while the
            // activity is in the background; any failure is only printed.
            webView.getClass().getMethod("onPause").invoke(webView, (Object[])null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Counterpart of onPause, letting the paused page continue.
            webView.getClass().getMethod("onResume").invoke(webView, (Object[])null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds at most one full-screen view at a time; a null customView means none is showing.
     */
    private class FullscreenChromeClient extends WebChromeClient {
        private View customView;
        private CustomViewCallback customViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            // A second request while one is showing is refused by telling its callback at once
            // that it is hidden.
            if (customView != null) {
                callback.onCustomViewHidden();
            } else {
                customView = view;
                // The full-screen view is added to the refresh layout and the WebView is hidden,
                // then the screen turns landscape.
                swipeLayout.addView(customView);
                customViewCallback = callback;
                webView.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @Override
        public void onHideCustomView() {
            // The WebView is made visible even when no custom view is showing.
            webView.setVisibility(View.VISIBLE);

            if (customView != null) {
                customView.setVisibility(View.GONE);
                swipeLayout.removeView(customView);
                // The page is told its view is gone; clearing customView allows the next
                // onShowCustomView, and portrait is restored.
                customViewCallback.onCustomViewHidden();
                customView = null;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }
        }
    }

}
