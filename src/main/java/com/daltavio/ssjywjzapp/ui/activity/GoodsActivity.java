/*
 * Shows a goods page in an AgentWeb view and adds native buy, comment and share actions around it.
 * initBeforeCreate takes the page URL and uuid from the launching intent, starts loadGoodsInfo,
 * whose reply fills the goods field and the price text, and loads the page. The buy button and the
 * share board both read goods. Until that reply arrives, buying shows a retry toast and a share
 * carries no title or thumbnail. Sharing spans three steps linked by the sp_share preferences: the
 * board click stores type, source uuid and channel, a completed share calls shareAward, and
 * shareAward sends those stored values; links tapped inside the page are routed to native screens
 * by shouldOverrideUrlLoading.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.pavlospt.CircleView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.ChromeClientCallbackManager;
import com.just.agentweb.DefaultWebClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.Goods;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.constant.ShareChannel;
import com.daltavio.ssjywjzapp.constant.ShareType;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.List;

public class GoodsActivity extends BaseActivity {

    protected Toolbar toolbar;
    private LinearLayout toolbarBack;
    private TextView buyText;
    private TextView priceText;
    /**
     * Page address from the intent extras; it is loaded in the web view with ?env=app appended and
     * is also shared as the link.
     */
    private String goodsUrl;
    private String goodsUuid;
    /**
     * Refreshed from SPUtils on every onResume, so the buy button sees a login made in
     * LoginActivity once the user returns here.
     */
    private String accessToken;
    /**
     * Null until loadGoodsInfo receives a non-empty list; the buy and share handlers check it
     * before use.
     */
    private Goods goods;
    private ImageButton commentButton;
    private CircleView shareButton;
    /**
     * Listener passed to every share. Only a completed share triggers shareAward, and a cancel
     * shows a short toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            shareAward();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort("取消了");
        }
    };

    protected AgentWeb agentWeb;
    private LinearLayout webContainer;

    private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {

        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    };


    /**
     * Routes in-page navigation to native screens instead of loading it in the page.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null url is left to the WebView.
            if (url == null) return false;
            // Spaces are removed before the last path segment is taken as the uuid, so a url
            // ending in /goods/ab 12 yields ab12. A url ending in a slash yields an empty uuid.
            String replace = url.replaceAll(" ", "");
            int lastIndexOf = replace.lastIndexOf("/") + 1;
            String substring = replace.substring(lastIndexOf, replace.length());
            Log.i("LOG", "subIndex=" + lastIndexOf + ";" + "url=" + replace + "s;" + "ubStr=" + substring);
            // Keyword checks run on the unstripped url in this order, so a url containing both
            // goods and action opens GoodsActivity. The first two branches return true so the
            // WebView does not load the url. The comment branch opens CommentListActivity and
            // still returns false, so the WebView loads the url as well.
            if (url.contains("goods")) {
                Bundle bundle = new Bundle();
                bundle.putString("uuid", substring);
                bundle.putString("url", "https://www.service.example/goods/" + substring);
                ActivityUtils.startActivity(bundle, GoodsActivity.class);
                return true;
            } else if (url.contains("action")) {
                Bundle bundle = new Bundle();
                bundle.putString("uuid", substring);
                bundle.putString("contentUrl", "https://www.service.example/action/" + substring);
                ActivityUtils.startActivity(bundle, ActionActivity.class);
                return true;
            } else if (url.contains("comment")) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_uuid", goodsUuid);
                // Sends 3 as shop_type_id, the same value the comment button sends.
                bundle.putInt("shop_type_id", 3);
                ActivityUtils.startActivity(bundle, CommentListActivity.class);
            }
            return false;
        }
    };

    /**
     * Reports a finished share with the type, channel and source uuid that the share board click
     * saved in sp_share. If those keys were never saved, it sends 0, 0 and an empty string.
     */
    private void shareAward() {
        System.out.println("ActionActivity.shareAward");
        SharedPreferences sp_share = getSharedPreferences("sp_share", MODE_PRIVATE);
        b_2.<ApiResponse<String>>f("https://www.service.example/api/v1/shareAward")
                .tag(this)
                .params("share_type", sp_share.getInt("share_type", 0))
                .params("share_channel", sp_share.getInt("share_channel", 0))
                .params("share_source_uuid", sp_share.getString("share_source_uuid", ""))
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        // The a override compares response.i() with Unauthorized. On a match it
                        // removes both stored tokens and shows a re-login toast; the thanks toast
                        // follows in every case. The b override does nothing.
                        String status = response.i();
                        if ("Unauthorized".equals(status)) {
                            SPUtils.getInstance().remove("access_token");
                            SPUtils.getInstance().remove("refresh_token");
                            ToastUtils.showShort("请重新登录后再试");
                        }
                        ToastUtils.showShort("感谢分享");
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "result:" + requestCode + " result:" + resultCode);
        // Forwards activity results to AgentWeb's upload handling before the default processing.
        agentWeb.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the web view's lifecycle after the activity's own teardown.
        agentWeb.getWebLifeCycle().onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // AgentWeb sees each key first; only keys it does not consume reach the default handling.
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
        accessToken = SPUtils.getInstance().getString("access_token", "");
        super.onResume();
    }

    @Override
    protected void initImmersionBar() {

        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {

        // Expects extras carrying url and uuid, as the in-page goods link supplies; getExtras
        // returns null when the intent has no extras.
        Bundle bundle = getIntent().getExtras();
        goodsUrl = bundle.getString("url");
        goodsUuid = bundle.getString("uuid");
        Log.i("LOG", "goods_uuid=" + goodsUuid);
        commentButton = findViewById(R.id.ib_comment_activity_goods);
        shareButton = findViewById(R.id.iv_share_activity_goods);
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_uuid", goodsUuid);
                bundle.putInt("shop_type_id", 3);
                ActivityUtils.startActivity(bundle, CommentListActivity.class);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks the token through UserUtils at click time rather than the cached
                // accessToken field. An empty or null token opens LoginActivity instead of the
                // share board.
                if ("".equals(UserUtils.getAccessToken()) || UserUtils.getAccessToken() == null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    // Opens a board limited to five platforms. The custom board callback takes
                    // over the click, so the actual share is built only after a platform is
                    // picked.
                    new ShareAction(GoodsActivity.this).withText("hello")
                            .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            // 更改默认监听事件
                            .setShareboardclickCallback(new ShareBoardlistener() {
                                @Override
                                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                    // Saves the share context before sharing so shareAward can
                                    // read it when the share result arrives.
                                    SharedPreferences.Editor editor = getSharedPreferences("sp_share", MODE_PRIVATE).edit();
                                    editor.putInt("share_type", ShareType.GOODS.getIndex());
                                    editor.putString("share_source_uuid", goodsUuid);
                                    // Maps the platform's enum name to the app's channel index.
                                    // Any other platform would leave share_channel at its
                                    // previously stored value.
                                    switch (share_media.toString()) {
                                        case "SINA":
                                            editor.putInt("share_channel", ShareChannel.SINA.getIndex());
                                            break;
                                        case "QQ":
                                            editor.putInt("share_channel", ShareChannel.QQ.getIndex());
                                            break;
                                        case "QZONE":
                                            editor.putInt("share_channel", ShareChannel.QZONE.getIndex());
                                            break;
                                        case "WEIXIN":
                                            editor.putInt("share_channel", ShareChannel.WECHAT.getIndex());
                                            break;
                                        case "WEIXIN_CIRCLE":
                                            editor.putInt("share_channel", ShareChannel.WX_CIRCLE.getIndex());
                                            break;
                                    }
                                    // commit writes synchronously, so the values are stored before
                                    // the share starts.
                                    editor.commit();
                                    // Without loaded goods the link is shared with no title,
                                    // description or thumbnail. When goods is loaded, its name
                                    // serves as both title and description.
                                    UMWeb web = new UMWeb(goodsUrl);
                                    if (goods != null) {
                                        if (goods != null && goods.getName() != null) {
                                            web.setTitle(goods.getName());//标题
                                        }
                                        if (goods != null && goods.getName() != null) {
                                            web.setDescription(goods.getName());//描述
                                        }
                                    }
                                    if (goods != null) {
                                        if (goods != null && goods.getList_pic() != null) {
                                            UMImage darkRes = new UMImage(GoodsActivity.this, goods.getList_pic());
                                            web.setThumb(darkRes);  //缩略图
                                        }
                                    }
                                    // Shares to the picked platform only, and shareListener
                                    // receives the result.
                                    new ShareAction(GoodsActivity.this).withMedia(web)
                                            .setPlatform(share_media)
                                            .setCallback(shareListener)
                                            .share();
                                }
                            }).open();
                }
            }
        });
        webContainer = findViewById(R.id.ll_webview);
        toolbar = findViewById(R.id.toolbar);
        toolbarBack = findViewById(R.id.toolbar_back);
        priceText = findViewById(R.id.buy_goods_price);
        buyText = findViewById(R.id.to_buy);
        loadGoodsInfo(goodsUuid);
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        buyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field refreshed in onResume; an empty or null token sends the user to
                // log in.
                if ("".equals(accessToken) || accessToken == null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    // Passes the loaded goods as a Parcelable to the order confirmation screen.
                    // Before loadGoodsInfo has filled it, a retry toast is shown instead.
                    if (goods != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("goods", goods);
                        ActivityUtils.startActivity(bundle, EmallOrderConfirmingActivity.class);
                    } else {
                        ToastUtils.showShort("请重试！");
                    }
                }
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // A top margin of the status bar height keeps the web content below the status bar.
        layoutParams.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);

        // Builds the web view inside webContainer, wiring chromeClient and webViewClient, and
        // loads goodsUrl with ?env=app appended.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(webContainer, layoutParams)//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.strict)
                .openParallelDownload()//打开并行下载
                .setNotifyIcon(R.drawable.ic_file_download_black_24dp) //下载图标
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownScheme() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb
                .ready()
                .go(goodsUrl + "?env=app");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods;
    }

    /**
     * Fetches goods details by uuid. In the b override only the first element of a non-empty list
     * is used, and a null or empty list leaves goods null.
     */
    private void loadGoodsInfo(String uuid) {
        b_2.<ApiResponse<List<Goods>>>f("https://www.service.example/api/v1/getGoodsInfo")
                .tag(this)
                .params("uuid", uuid)
                .execute(new JsonCallback<ApiResponse<List<Goods>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<Goods>>> response) {

                    }

                    @Override
                    public void b(f_2<ApiResponse<List<Goods>>> response) {
                        if (response.a().data != null && response.a().data.size() > 0) {
                            goods = response.a().data.get(0);
                            // The price joins the wallet and score parts with a plus, so a wallet
                            // price of 99 and a score of 10 read ￥99+10.
                            priceText.setText("￥" + goods.getWallet_price() + "+" + goods.getScore_price());
                        }
                    }
                });
    }
}
