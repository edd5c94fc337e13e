/*
 * Shows one article in an embedded AgentWeb page and adds native actions around it: collecting,
 * sharing and commenting. initBeforeCreate reads the url, articleType and Article from the start
 * extras, wires the buttons and creates agentWeb; the lifecycle, key and result overrides all call
 * agentWeb, so they rely on that setup having run first. webViewClient routes links the page tries
 * to open to the goods, action or comment-list screens. Sharing writes the chosen channel into the
 * "sp_share" preferences before handing off, and requestShareAward reads them back once
 * shareListener reports a result. The accessToken field gates the comment entry; onResume reloads
 * it, and a 401 from collecting, the comment check or a comment send clears it.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.Article;
import com.daltavio.ssjywjzapp.bean.CommentListBean;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.constant.ShareChannel;
import com.daltavio.ssjywjzapp.constant.ShareType;
import com.daltavio.ssjywjzapp.constant.ShopType;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.e.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

public class ArticleActivity extends BaseActivity {
    protected Toolbar toolbar;
    protected AgentWeb agentWeb;
    private LinearLayout webContainer;
    private ImageView backButton;
    private ImageView likeButton;
    /**
     * Page address from the "url" extra; it is loaded with "?env=app" appended and is also the
     * link that gets shared.
     */
    private String url;
    private String articleType;
    /**
     * Parcelable from the "article" extra; it may be null, so most actions check it and show a
     * toast or skip the step instead of calling the server.
     */
    private Article article;
    private CircleView shareButton;
    private TextView commentTextView;
    private TextView commentIconView;
    /**
     * Reloaded from SPUtils on every resume and set to "" after a 401; the comment entry treats ""
     * or null as logged out.
     */
    private String accessToken;
    private LinearLayout commentLayout;
    /**
     * Created lazily on the first showCommentDialog call and reused after that, so its views and
     * starViews are filled only once.
     */
    private BottomSheetDialog commentDialog;
    View commentDialogView;
    EditText commentEditText;
    Button commentButton;
    ImageView starOne;
    ImageView starTwo;
    ImageView starThree;
    ImageView starFour;
    ImageView starFive;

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
     * Intercepts links clicked inside the article and opens native screens for goods, action and
     * comment links instead of loading them in the web view.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        // Returning true stops the web view from loading the link, because a native screen was
        // opened; false lets the page load as usual.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null) {
                String strippedUrl = url.replaceAll(" ", "");
                String articleUuid = strippedUrl.substring(strippedUrl.lastIndexOf("/") + 1, strippedUrl.length());
                // The checks run on the unstripped url and in a fixed order: a link that contains
                // both "goods" and "comment" goes to GoodsActivity.
                if (url.contains("goods")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid",articleUuid);
                    bundle.putString("url", "https://www.app-server.example/goods/" + articleUuid);
                    ActivityUtils.startActivity(bundle,GoodsActivity.class);
                    return true;
                }

                if (url.contains("action")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid",articleUuid);
                    bundle.putString("contentUrl", "https://www.app-server.example/action/" + articleUuid);
                    ActivityUtils.startActivity(bundle,ActionActivity.class);
                    return true;
                }

                // A comment link ignores articleUuid and opens the list for the current article;
                // if article is still null, only shop_type_id 1 is passed.
                if(url.contains("comment")){
                    Bundle bundle=new Bundle();
                    if(article!=null){
                        bundle.putString("goods_uuid",article.getUuid());
                    }
                    bundle.putInt("shop_type_id",1);
                    ActivityUtils.startActivity(bundle,CommentListActivity.class);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");

        }

    };

    /**
     * Only onResult leads to the award request. Errors are just logged, and a cancel shows a
     * toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("LOG", "分享开始了");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.i("LOG", "分享成功了");
            requestShareAward();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.i("LOG", "分享失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort("取消了");
        }
    };

    /**
     * Sends the article to the liked-goods endpoint with ShopType.ARTICLE as the type and an empty
     * goods_type_id. Callers check the login token first; a null article gives a toast and sends
     * nothing.
     */
    private void collectArticle() {
        if(article==null){
            ToastUtils.showShort("请稍后再试");
            return ;
        }
        e.e.a.b_2.<ApiResponse<Void>>f("https://www.app-server.example/api/v1/user_choose_like_goods")
                .tag(this)
                .params("goods_uuid", article.getUuid())
                .params("shop_type_id", ShopType.ARTICLE.getIndex())
                .params("goods_type_id", "")
                .params("goods_name", article.getTitle())
                .execute(new JsonCallback<ApiResponse<Void>>() {

                    @Override
                    public void a(f_2<ApiResponse<Void>> response) {
                        // When response.b() is 401, the stored login is cleared and accessToken is
                        // reset, so the next tap on the comment bar goes to LoginActivity.
                        if (response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();
                            loggedIn = false;
                            accessToken="";
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<Void>> response) {
                        ToastUtils.showShort("收藏成功");
                    }
                });
    }

    /**
     * Reads back the share_type, share_channel and share_source_uuid that the share board stored
     * in "sp_share" just before the share. Missing keys are sent as 0, 0 and "".
     */
    private void requestShareAward() {
        System.out.println("ArticleActivity.shareAward");

        SharedPreferences sharePrefer = getSharedPreferences("sp_share", Context.MODE_PRIVATE);
        e.e.a.b_2.<ApiResponse<String>>f("https://www.app-server.example/api/v1/shareAward")
                .tag(this)
                .params("share_type", sharePrefer.getInt("share_type", 0))
                .params("share_channel", sharePrefer.getInt("share_channel", 0))
                .params("share_source_uuid", sharePrefer.getString("share_source_uuid", ""))
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        // When response.i() equals "Unauthorized", both tokens are removed from
                        // SPUtils. The thank-you toast below is shown in either case.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result goes to both AgentWeb, for file chooser uploads, and the share SDK, for
        // platform login or share callbacks, since either may have started the activity.
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 设置 onActivityResult
         */
        agentWeb.uploadFileResult(requestCode, resultCode, data);
        UMShareAPI.get(ArticleActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that AgentWeb handles are consumed here; any other key falls through to the default
        // activity handling.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause and resumed before its own
        // resume.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();

        // Reloaded on each resume so that returning from LoginActivity picks up the new token
        // without recreating the screen.
        accessToken = SPUtils.getInstance().getString("access_token", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }


    @Override
    protected void initBeforeCreate() {
        // All later setup uses these extras; agentWeb is created here, which the lifecycle
        // overrides depend on.
        final Bundle extras = this.getIntent().getExtras();
        url = extras.getString("url");
        articleType = extras.getString("articleType");
        article = extras.getParcelable("article");
        commentLayout = findViewById(R.id.ll_comment);
        commentTextView = findViewById(R.id.tv_comment_activity_article);
        commentIconView = findViewById(R.id.iv_comment_activity_article);

        // The start extras themselves are changed and passed on, so CommentListActivity also
        // receives url, articleType and article along with goods_uuid and shop_type_id.
        commentIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Bundle();
                // the extras this activity was started with are passed on
                if(article!=null){
                    extras.putString("goods_uuid",article.getUuid());
                }
                extras.putInt("shop_type_id",1);
                ActivityUtils.startActivity(extras,CommentListActivity.class);
            }
        });
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the cached accessToken, while the like and share buttons read
                // UserUtils.getToken() directly.
                if ("".equals(accessToken) || accessToken == null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    checkCanComment();
                }
            }
        });
        webContainer = findViewById(R.id.ll_webview);
        toolbar = findViewById(R.id.toolbar);
        backButton = findViewById(R.id.article_back);
        likeButton = findViewById(R.id.article_like);
        shareButton = findViewById(R.id.article_to_share);
        // -1 is MATCH_PARENT in both directions; the top margin equal to the status bar height
        // keeps the web content below the status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(UserUtils.getToken()) || UserUtils.getToken() == null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    collectArticle();
                }
            }
        });
        // Builds the web view inside webContainer with the custom clients above, strict security,
        // parallel downloads and a prompt before another app is opened. Unknown URL schemes are
        // intercepted.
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
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownScheme()
                .createAgentWeb()
                .ready()
                .go(url + "?env=app");


        // Zooming is turned on with pinch gestures but no on-screen zoom buttons, and wide
        // viewport lets pages size themselves to a viewport meta tag.
        WebSettings settings = agentWeb.getWebCreator().get().getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(UserUtils.getToken()) || UserUtils.getToken() == null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    // The share board lists five platforms. The actual share is sent only from the
                    // board's click callback, with the web link built there.
                    new ShareAction(ArticleActivity.this).withText("hello")
                            .setDisplayList(SHARE_MEDIA.SINA
                                    , SHARE_MEDIA.QQ
                                    , SHARE_MEDIA.QZONE
                                    , SHARE_MEDIA.WEIXIN
                                    , SHARE_MEDIA.WEIXIN_CIRCLE
                            ).setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            // The share details are saved before the share starts because
                            // shareListener.onResult has no access to them; requestShareAward
                            // reads them back from these preferences.
                            SharedPreferences sharePrefer = getSharedPreferences("sp_share", Context.MODE_PRIVATE);
                            SharedPreferences.Editor sp_editor = sharePrefer.edit();
                            sp_editor.putInt("share_type", ShareType.ARTICLE.getIndex());

                            // Returning here drops the editor without commit, so the preferences
                            // keep the values from any earlier share.
                            if (article != null) {
                                sp_editor.putString("share_source_uuid", article.getUuid());
                            } else {
                                ToastUtils.showShort("请稍后再试一次");
                                return;
                            }

                            // Maps the platform's name to a ShareChannel index. A name not listed
                            // leaves share_channel at its previous stored value, but the display
                            // list only offers these five.
                            switch (share_media.toString()) {
                                case "QQ":
                                    sp_editor.putInt("share_channel", ShareChannel.QQ.getIndex());
                                    break;
                                case "QZONE":
                                    sp_editor.putInt("share_channel", ShareChannel.QZONE.getIndex());
                                    break;
                                case "SINA":
                                    sp_editor.putInt("share_channel", ShareChannel.SINA.getIndex());
                                    break;
                                case "WEIXIN":
                                    sp_editor.putInt("share_channel", ShareChannel.WECHAT.getIndex());
                                    break;
                                case "WEIXIN_CIRCLE":
                                    sp_editor.putInt("share_channel", ShareChannel.WX_CIRCLE.getIndex());
                                    break;
                            }
                            // commit writes synchronously, so the values are saved before the
                            // share that can trigger requestShareAward begins.
                            sp_editor.commit();


                            if(article==null){
                                return;
                            }
                            // The shared link is the plain url without the "?env=app" suffix; the
                            // thumbnail path from the article is joined to the server host.
                            UMWeb web = new UMWeb(url);
                            web.setTitle(article.getTitle());
                            web.setDescription(article.getShare_brief());
                            web.setThumb(new UMImage(
                                    ArticleActivity.this,
                                    "https://www.app-server.example" + article.getShare_pic()));

                            new ShareAction(ArticleActivity.this).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(shareListener).share();

                        }
                    }).open();
                }
            }
        });
    }

    public void projectCost(View view) {
    }


    /**
     * Builds the bottom-sheet rating and comment form once and reuses it. Listeners are set again
     * on every call, and it is shown only when this activity is on top.
     */
    private void showCommentDialog() {

        if (commentDialog == null) {
            commentDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            commentDialogView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
            commentEditText = commentDialogView.findViewById(R.id.dialog_comment_et);
            commentButton = commentDialogView.findViewById(R.id.dialog_comment_bt);
            starOne = commentDialogView.findViewById(R.id.iv_score_one);
            starTwo = commentDialogView.findViewById(R.id.iv_score_tow);
            starThree = commentDialogView.findViewById(R.id.iv_score_three);
            starFour = commentDialogView.findViewById(R.id.iv_score_four);
            starFive = commentDialogView.findViewById(R.id.iv_score_five);

            // Order matters: bindStarClicks uses list positions 0 to 4 as the scores 1 to 5.
            starViews.add(starOne);
            starViews.add(starTwo);
            starViews.add(starThree);
            starViews.add(starFour);
            starViews.add(starFive);

            commentDialog.setContentView(commentDialogView);
            commentDialog.setCanceledOnTouchOutside(true);
        }

        bindStarClicks(starViews);
        commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideKeyboard();
            }
        });

        // The content view must be set before this line, since the behavior is taken from its
        // parent. measure(0, 0) measures with no size limit, and that full height becomes the peek
        // height, so the whole form shows when it opens.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) commentDialogView.getParent());
        commentDialogView.measure(0, 0);
        behavior.setPeekHeight(commentDialogView.getMeasuredHeight());

        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String commentContent = commentEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(commentContent)) {
                    // Length is counted after trimming, so "   abc     " is rejected even though
                    // the text watcher below colors the button as ready at 11 raw characters.
                    if (commentContent.trim().length() >= 10) {
                        commentDialog.dismiss();
                        // Sends type 1 and the current starScore, which keeps its value from
                        // earlier openings of the dialog.
                        sendComment(article.getUuid(), 1, commentContent.trim(), starScore);
                    } else {
                        ToastUtils.showShort("评论内容不能少于10个字");
                    }
                } else {
                    ToastUtils.showShort("评论内容不能为空");
                }

            }
        });
        // The button color only signals readiness (grey below 10 raw characters, orange from 10);
        // the click handler does the real check.
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence) || charSequence.length() < 10) {
                    commentButton.setBackgroundColor(Color.parseColor("#D8D8D8"));
                } else {
                    commentButton.setBackgroundColor(Color.parseColor("#FFB568"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // A dialog opened while another activity is on top would show over that screen, so it is
        // shown only if this activity is still the top one.
        if (ActivityUtils.getTopActivity() == this) {
            commentDialog.show();
        }
    }

    /**
     * Filled in showCommentDialog only when the dialog is first created, so it always holds five
     * stars in order.
     */
    List<ImageView> starViews = new ArrayList<>();
    //默认是5星
    private int starScore = 5;

    /**
     * Each star's click sets starScore to its position plus one and lights every star up to it.
     * For example, the third star (index 2) gives score 3, with stars 0 to 2 set to stars_click
     * and stars 3 and 4 set to stars.
     */
    private void bindStarClicks(final List<ImageView> views) {
        for (int i = 0; i < views.size(); i++) {
            final int index = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    starScore = index + 1;
                    for (int j = 0; j < views.size(); j++) {
                        if (j <= index) {
                            views.get(j).setImageResource(R.mipmap.stars_click);
                        } else {
                            views.get(j).setImageResource(R.mipmap.stars);
                        }
                    }
                }
            });
        }
    }

    /**
     * Asks the server whether the user may comment on this article, with caching off so the answer
     * is current. Only the b callback opens CommentActivity, and a 401 in a clears the login.
     */
    private void checkCanComment() {
        if(article==null){
            ToastUtils.showShort("请稍后再试");
            return ;
        }
        e.e.a.b_2.<ApiResponse<String>>f("https://www.app-server.example/api/v1/is_user_can_comment")
                .tag(this)
                .params("goods_uuid", article.getUuid())
                .params("shop_type_id", ShopType.ARTICLE.getIndex())
                .cacheMode(b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        super.a(response);
                        if (response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();
                            loggedIn = false;
                            accessToken="";
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {

                        Bundle bundle=new Bundle();
                        if(article!=null){
                            bundle.putString("goods_uuid",article.getUuid());
                        }
                        bundle.putInt("shop_type_id",1);
                        // The false flag tells CommentActivity it was opened from the article and
                        // not from the comment list.
                        bundle.putBoolean("isFromCommentList",false);
                        ActivityUtils.startActivity(bundle,CommentActivity.class);
                    }
                });
    }

    /**
     * The shop_uuid argument is sent as shop_type_id, and goods_uuid is sent as target_uuid.
     */
    private void sendComment(String goods_uuid, int shop_uuid, String content, int stars) {
        e.e.a.b_2.<ApiResponse<List<CommentListBean>>>f("https://www.app-server.example/api/v1/user_comment")
                .tag(this)
                .params("target_uuid", goods_uuid)
                .params("shop_type_id", shop_uuid)
                .params("content", content)
                .params("stars", stars)
                .execute(new JsonCallback<ApiResponse<List<CommentListBean>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<CommentListBean>>> response) {
                        Log.i("LOG","sendComment onSuccess,code="+response.b());
                        if (response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();
                            loggedIn = false;
                            accessToken="";
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<CommentListBean>>> response) {
                        Log.i("LOG","sendComment onSuccess");

                        // After the comment is posted, the article's comment list is opened and
                        // the message from the response body is shown as a toast.
                        Bundle bundle=new Bundle();
                        if(article!=null){
                            bundle.putString("goods_uuid",article.getUuid());
                        }
                        bundle.putInt("shop_type_id",1);
                        ActivityUtils.startActivity(bundle,CommentListActivity.class);
                        ToastUtils.showShort(response.a().msg);
                    }
                });
    }
}
