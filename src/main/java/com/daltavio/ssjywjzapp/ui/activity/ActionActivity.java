/*
 * Shows one action's web page in AgentWeb and adds native share, comment and enrollment controls
 * around it. The intent extras supply the uuid, the page URL and a flag for the enroll bar. The
 * uuid drives loadActionInfo, which fills the action field asynchronously, and that field later
 * supplies the share card and the data for the enrollment screen. Sharing writes the chosen type,
 * channel and uuid to the sp_share preferences before posting, and reportShareAward reads them
 * back once the share reports a result. Links in the page that mention goods, action or comment
 * open native screens instead of loading in place.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Context;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.pavlospt.CircleView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.ChromeClientCallbackManager;
import com.just.agentweb.DefaultWebClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.Action;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.constant.ShareType;
import com.daltavio.ssjywjzapp.constant.ShareChannel;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.List;

public class ActionActivity extends BaseActivity {

    private LinearLayout webContainer;
    private LinearLayout enrollLayout;
    private LinearLayout backLayout;
    protected AgentWeb agentWeb;
    /**
     * Page address from the extras; it is loaded with ?env=app appended but shared without it.
     */
    private String contentUrl;
    private String accessToken;
    /**
     * Stays null until the loadActionInfo callback stores the first item. The share and enroll
     * handlers check for null because a tap may come before that.
     */
    private Action action;
    private String uuid;
    /**
     * Taken from the actionData extra and 0 when absent; only the value 1 shows the enroll bar.
     */
    private Integer actionData;

    private CircleView shareButton;
    private ImageButton commentButton;


    protected Toolbar toolbar;

    /**
     * Only onResult and onCancel act: a result triggers reportShareAward and a cancel shows a
     * short toast, while start and error are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            reportShareAward();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort("取消了");
        }
    };

    /**
     * Sends the share award request using what the share board click stored in sp_share; if
     * nothing was stored, the defaults 0, 0 and the empty string are sent. The channel is whatever
     * was last written, because a platform outside the switch in the board callback leaves the
     * previous value in place.
     */
    private void reportShareAward() {

        SharedPreferences settings = getSharedPreferences("sp_share", Context.MODE_PRIVATE);
        int share_type = settings.getInt("share_type", 0);
        int share_channel = settings.getInt("share_channel", 0);
        String share_source_uuid = settings.getString("share_source_uuid", "");

        b_2.f("https://www.school.example/api/v1/shareAward")
                .tag(this)
                .params("share_type", share_type)
                .params("share_channel", share_channel)
                .params("share_source_uuid", share_source_uuid)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        // When response.i() equals Unauthorized, both stored tokens are removed
                        // and a re-login toast is shown; the thanks toast below follows in every
                        // case through this callback.
                        if ("Unauthorized".equals(response.i())) {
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

    private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {

        }
    };

    private WebChromeClient chromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    private WebViewClient webViewClient = new WebViewClient(){
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        // Worked example: for .../goods/ab 12 the spaces are removed, lastIndexOf('/') + 1 points
        // past the last slash, and subStr is ab12. With no slash the index is 0 and subStr is the
        // whole URL. The contains checks run on the untrimmed url in the order goods, action,
        // comment, so a URL with both goods and action opens GoodsActivity. Returning true stops
        // the web view from loading the link, and false lets it load normally.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(url == null) return false;

            String trimmedUrl = url.replaceAll(" ","");
            int subIndex = trimmedUrl.lastIndexOf("/") + 1;
            String subStr = trimmedUrl.substring(subIndex, trimmedUrl.length());
            Log.i("LOG","subIndex="+subIndex+";url="+trimmedUrl + "subStr="+subStr);
            if(url.contains("goods")){
                Bundle bundle = new Bundle();
                bundle.putString("uuid", subStr);
                bundle.putString("url", "https://www.school.example/goods/" + subStr);
                ActivityUtils.startActivity(bundle, GoodsActivity.class);
                return true;
            }
            if(url.contains("action")){
                Bundle bundle = new Bundle();
                bundle.putString("uuid", subStr);
                bundle.putString("contentUrl", "https://www.school.example/action/" + subStr);
                ActivityUtils.startActivity(bundle, ActionActivity.class);
                return true;
            }
            // Unlike the other branches this ignores subStr and opens the comment list for this
            // activity's own uuid with shop type 4, as the comment button does.
            if(url.contains("comment")){
                Bundle bundle = new Bundle();
                bundle.putString("goods_uuid",uuid);
                bundle.putInt("shop_type_id",4);
                ActivityUtils.startActivity(bundle,CommentListActivity.class);

                return true;
            }

            return false;
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "result:" + requestCode + " result:" + resultCode);
        // AgentWeb and the share API are both fed the same result before super.
        agentWeb.uploadFileResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super; agentWeb must already have been built by initBeforeCreate.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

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
        // Read after super on every resume, so the field reflects the stored token after returning
        // from another screen; it is empty when no token is stored.
        accessToken = SPUtils.getInstance().getString("access_token","");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_action;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar)
                .init();
    }

    @Override
    protected void initBeforeCreate() {
        // getExtras is used without a null check, so the activity must be started with a bundle
        // holding uuid and contentUrl, as the link handler above provides.
        Bundle bundle = getIntent().getExtras();
        uuid = bundle.getString("uuid");
        contentUrl = bundle.getString("contentUrl");
        actionData = bundle.getInt("actionData",0);

        // Started before the views are set up; the request completes later and only then fills
        // action.
        loadActionInfo(uuid);

        webContainer = findViewById(R.id.ll_webview);

        toolbar = findViewById(R.id.toolbar);

        backLayout = findViewById(R.id.toolbar_back);
        shareButton = findViewById(R.id.iv_share_activity_action);
        commentButton = findViewById(R.id.ib_comment_activity_action);

        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_uuid",uuid);
                bundle.putInt("shop_type_id",4);
                ActivityUtils.startActivity(bundle,CommentListActivity.class);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing requires a stored telephone number. The literal-first equalsIgnoreCase
                // keeps the empty check from failing on null, and a missing number sends the user
                // to login instead.
                String tele = UserUtils.getTelephone();
                if ("".equalsIgnoreCase(tele) || tele == null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                } else {
                    // This ShareAction only opens the board for five platforms. The share itself
                    // is a second ShareAction built in onclick for the platform that was picked.
                    new ShareAction(ActionActivity.this).withText("hello")
                            .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setShareboardclickCallback(new ShareBoardlistener() {
                                @Override
                                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media) {
                                    // Type, uuid and channel are saved with commit, which writes
                                    // synchronously, before the share starts, so reportShareAward
                                    // can read them when onResult fires.
                                    SharedPreferences settings = getSharedPreferences("sp_share", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putInt("share_type", ShareType.ACTION.getIndex());
                                    editor.putString("share_source_uuid", uuid);
                                    // Matches on the platform enum's name; any platform not listed
                                    // leaves share_channel at its previous stored value.
                                    switch (media.toString()) {
                                        case "QQ":
                                            editor.putInt("share_channel", ShareChannel.QQ.getIndex());
                                            break;
                                        case "QZONE":
                                            editor.putInt("share_channel", ShareChannel.QZONE.getIndex());
                                            break;
                                        case "SINA":
                                            editor.putInt("share_channel", ShareChannel.SINA.getIndex());
                                            break;
                                        case "WEIXIN":
                                            editor.putInt("share_channel", ShareChannel.WECHAT.getIndex());
                                            break;
                                        case "WEIXIN_CIRCLE":
                                            editor.putInt("share_channel", ShareChannel.WX_CIRCLE.getIndex());
                                            break;
                                        default:
                                            break;
                                    }
                                    editor.commit();

                                    // The card links to contentUrl. Title, description and
                                    // thumbnail are added only when action has loaded and that
                                    // field is non-null, so a tap before loadActionInfo returns
                                    // shares a bare link.
                                    UMWeb web = new UMWeb(contentUrl);
                                    if(action != null) {
                                        if(action.getName() != null){
                                            web.setTitle(action.getName());
                                        }
                                        if(action.getShare_brief() != null){
                                            web.setDescription(action.getShare_brief());
                                        }
                                    }
                                    if(action != null && action.getShare_pic() != null){

                                        web.setThumb(new UMImage(ActionActivity.this,action.getShare_pic()));
                                    }

                                    new ShareAction(ActionActivity.this).withMedia(web)
                                            .setPlatform(media)
                                            .setCallback(shareListener)
                                            .share();
                                }
                            }).open();
                }
            }
        });



        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The top margin equals the status bar height, which keeps the page below the status bar.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        params.setMargins(0,statusBarHeight,0,0);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed is followed by finish, so the screen closes even when back
                // handling alone would not close it.
                onBackPressed();
                finish();
            }
        });

        enrollLayout = findViewById(R.id.to_enroll);

        if(actionData.intValue() == 1){
            enrollLayout.setVisibility(LinearLayout.VISIBLE);
        }else {
            enrollLayout.setVisibility(LinearLayout.GONE);
        }

        enrollLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loggedIn comes from BaseActivity. Without login the tap goes to LoginActivity;
                // with login but no loaded action, a retry toast is shown instead of opening
                // enrollment.
                if (!loggedIn) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                } else {
                    if (action != null) {
                        Intent intent = new Intent(ActionActivity.this, EnrollingActivity.class);
                        Bundle bundle = new Bundle();
                        // The loaded action travels as a Parcelable under the key action.
                        bundle.putParcelable("action", action);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("请重试");
                        return;
                    }
                }
            }
        });

        // Built with strict security, parallel downloads, a prompt before opening other apps and
        // interception of unknown schemes; contentUrl is requested with ?env=app appended, and the
        // params carry the status bar margin.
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
                .go(contentUrl + "?env=app");

        // Reads the settings of the web view that AgentWeb has just created, so this must follow
        // createAgentWeb. Zoom is enabled with built-in gestures while
        // setDisplayZoomControls(false) hides the on-screen buttons, and the wide viewport lets
        // pages set their width through the viewport tag.
        WebSettings webSettings = agentWeb.getWebCreator().get().getSettings();
        //支持缩放
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件
        webSettings.setBuiltInZoomControls(true);
        //支持viewport
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * Requests the action list for uuid. In callback b the first item of response.a().data becomes
     * action, and an empty list leaves action unchanged; callback a does nothing.
     */
    private void loadActionInfo(String uuid) {
        b_2.f("https://www.school.example/api/v1/getActionInfo")
                .tag(this)
                .params("uuid", uuid)
                .execute(new JsonCallback<ApiResponse<List<Action>>>() {
                    @Override
                    public void b(f_2<ApiResponse<List<Action>>> response) {
                        //获取到数据后，执行如下代码
                        List<Action> list = response.a().data;
                        if (!list.isEmpty()) {
                            action = list.get(0);
                        }

                    }

                    @Override
                    public void a(f_2<ApiResponse<List<Action>>> response) {

                    }
                });
    }

    public void projectCost(View view) {
    }
}
