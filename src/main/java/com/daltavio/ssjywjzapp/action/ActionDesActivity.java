package com.daltavio.ssjywjzapp.action;

import android.content.Intent;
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
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.ui.BaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one activity's detail page in a WebView and hands its enrollment data on to
 * CheckInActivity. All extras are read in initViews, so this screen expects to be started with a
 * bundle.
 */
public class ActionDesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeLayout;
    private WebView webView;
    private Button checkInButton;
    private ImageButton likeButton;

    String id, titlePic, title, contract, showPageUrl, isCash, recommendCodeTips, isRequireRecommendCode, buyTips;
    private String url;
    private String isEnroll;
    WXLoginInfo loginInfo;
    WXAppService appService;

    int extraInt;
    float extraFloat;
    String extraString = "";
    int counter = 0;
    /**
     * Starts a background fetch of the enrollment limits and wires the check-in button. The button
     * can be pressed before the fetch finishes, in which case extraInt is still 0 and the
     * "enrollment ended" toast shows.
     */
    final void startRequests(){
        if(NetworkUtils.isConnected()){
            appService = new WXAppService();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject;
                    // Runs off the main thread because it does network I/O. The results are
                    // written straight into fields with no synchronization, so the click handler
                    // reads whatever values are there at that moment.
                    jsonObject = appService.GetActivityCheckIn(loginInfo.getId(), id,null).getMsgJsonObject();
                    if(jsonObject != null){
                        try {
                            // MaxNum and Price are only taken when status parses to 1. If status
                            // is not numeric, parseInt throws NumberFormatException, which this
                            // catch does not handle.
                            if(Integer.parseInt(jsonObject.getString("status")) == 1){
                                extraInt = jsonObject.getInt("MaxNum");
                                extraFloat = Float.parseFloat(jsonObject.getString("Price"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
        checkInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEnroll is compared against the string "0", as ActionListActivity passes
                // getIsEnroll()+"". It must be non-null here, or this line throws.
                if(isEnroll.equals("0")){
                    Toast.makeText(ActionDesActivity.this,"此活动不支持在线报名",Toast.LENGTH_SHORT).show();
                }else {
                    Bundle bundle = new Bundle();

                    bundle.putString("id",id);
                    bundle.putString("title",title);
                    bundle.putString("titlePic", titlePic);
                    bundle.putString("contract", contract);
                    bundle.putString("isCash", isCash);
                    bundle.putString("recommendCodeTips", recommendCodeTips);
                    bundle.putString("isRequireRecommendCode", isRequireRecommendCode);
                    bundle.putString("buyTips", buyTips);
                    // extraString is never assigned in this class, so it stays "" and this gives
                    // "false". The string is treated as a list of ids separated by "@"; for
                    // example, "a@b" with login id "b" gives "true".
                    if((Arrays.asList(extraString.split("@")).contains(loginInfo.getId()))){
                        bundle.putString("extraString", "true");
                    }else {
                        bundle.putString("extraString", "false");
                    }
                    // extraInt holds MaxNum from the server. Zero or a negative value means no
                    // places are left.
                    if(extraInt > 0) {
                        Intent intent = new Intent(ActionDesActivity.this, CheckInActivity.class);
                        bundle.putFloat("price", extraFloat);
                        // Sent as a string under "TotalMoney". CheckInActivity shows it as the
                        // cash-back amount.
                        bundle.putString("TotalMoney",String.valueOf (extraInt));
                        intent.putExtras(bundle);

                        startActivity(intent);
                    }else{
                        Toast.makeText(ActionDesActivity.this,"此活动已经报名结束",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_des);
        loginInfo = new WXLoginInfo();
        initViews();
        // initViews must run first, because startRequests uses checkInButton, and isEnroll and id
        // are filled there.
        startRequests();
    }
    final void initViews(){
        WxTop wxTop = new WxTop(this);
        wxTop.getTitle().setText("活动介绍");
        wxTop.getRight().setText("分享");

        // getExtras() returns null when the activity is started without extras, and every
        // getString below would then fail.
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
        configureWebView();
        webView.loadUrl(url);
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The check-in button's default visibility comes from the layout. It is only switched to
        // visible here, for activities that allow enrollment.
        if(!isEnroll.equals("0")){
            checkInButton.setVisibility(View.VISIBLE);
        }
        wxTop.getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
    private void configureWebView() {
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setWebChromeClient(new FullscreenChromeClient());
    }

    private void back() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Refresh does not reload the page. It only hides the spinner after refreshDelay
        // milliseconds.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                swipeLayout.setRefreshing(false);
            }
        }, refreshDelay);
    }
    private int refreshDelay = 1500;
    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pauses the WebView by calling onPause reflectively. Any lookup or call failure is
            // only logged.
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
     * Shows full-screen web video by putting the custom view into swipeLayout and hiding the
     * WebView. At most one custom view is held at a time.
     */
    private class FullscreenChromeClient extends WebChromeClient {
        private View customView;
        private CustomViewCallback customViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            if (customView != null) {
                // A second show request while one is active is declined at once through its own
                // callback.
                callback.onCustomViewHidden();
            } else {
                customView = view;
                swipeLayout.addView(customView);
                customViewCallback = callback;
                webView.setVisibility(View.GONE);
                // Full-screen playback forces landscape. onHideCustomView restores portrait, not
                // the orientation the screen had before.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @Override
        public void onHideCustomView() {
            // The WebView is made visible before the null check, so it comes back even if no
            // custom view was recorded.
            webView.setVisibility(View.VISIBLE);

            if (customView != null) {
                customView.setVisibility(View.GONE);
                swipeLayout.removeView(customView);
                customViewCallback.onCustomViewHidden();
                customView = null;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }
        }
    }

}
