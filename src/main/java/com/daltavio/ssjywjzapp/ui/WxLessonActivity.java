/*
 * Hosts the online class pages in a JavaScript-enabled WebView under a top bar. With no Id extra
 * it loads the column page and hides sharing and liking. With an Id it loads that article page,
 * keeps its URL as shareUrl, and shows the share and like buttons. The back key steps back through
 * web history before leaving, and resume and pause are reported to MobclickAgent.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.umeng.analytics.MobclickAgent;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;

public class WxLessonActivity extends BaseActivity{
    WebView webView;
    WXLoginInfo loginInfo;
    WXAppService appService;
    ImageButton likeButton;
    WxTop topBar;
    private ImageButton backButton;
    protected String shareUrl;
    protected String lessonTitle;
    /**
     * Default page, replaced in onCreate when an Id extra is present.
     */
    String pageUrl= Dict.WebUrl+"/wap/col.htm";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_lesson);
        webView=findViewById(R.id.wv_wxkt);
        loginInfo=new WXLoginInfo(getApplication());
        appService=new WXAppService();
        topBar=new WxTop(this);
        topBar.getRight().setVisibility(View.GONE);
        topBar.getTitle().setText("网校课堂");
        backButton=topBar.getRet();
        likeButton=findViewById(R.id.wx_dianzan);
        likeButton.setVisibility(View.GONE);
        likeButton.setOnClickListener(new LikeClickListener3(this));
        // The top bar may lack a back button, so the listener is set only when the button exists.
        if(backButton!=null){
            backButton.setOnClickListener(new BackClickListener(this));
        }
        topBar.getRight().setText("分享");
        topBar.getRight().setOnClickListener(new ShareClickListener2(this));
        webView=findViewById(R.id.wv_wxkt);
        WebSettings websettings=webView.getSettings();
        websettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new LessonWebViewClient(this));
        Bundle extras=getIntent().getExtras();
        if(extras!=null&&extras.containsKey("Id")){
            // For Id 123 the page is Dict.WebUrl followed by /wap/info/text/123-app.htm.
            pageUrl=Dict.WebUrl+"/wap/info/text/"+extras.getString("Id")+"-app.htm";
            shareUrl=pageUrl;
            topBar.getRight().setVisibility(View.VISIBLE);
            likeButton.setVisibility(View.VISIBLE);
        }
        webView.loadUrl(pageUrl);
        LessonChromeClient lessonChromeClient=new LessonChromeClient(this);
        webView.setWebChromeClient(lessonChromeClient);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while one exists; otherwise the default key handling
        // runs.
        if(keyCode==KeyEvent.KEYCODE_BACK&&webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }





    @Override
    protected void onResume(){
        super.onResume();
        // MobclickAgent needs matching onResume and onPause calls to time the page session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
