/*
 * Shows one article: it reads the "Id" and "artType" extras, asks WXAppService whether the article
 * allows enrollment, attaches talk, share and like listeners, and loads the article page into a
 * WebView. artType shapes the header. Type "0" sends the return control and the back key to
 * MainActivity. Types "0", "101" and "103" get a share action, and "103" hides the title.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.umeng.analytics.MobclickAgent;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.fragment.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章详情展示
 */
public class ArticleDisActivity extends BaseActivity {
    WXLoginInfo loginInfo;
    WXAppService appService;
    JSONObject infoJson;
    ImageButton likeButton;

    /**
     * Kept as a field because onKeyDown reads it after onCreate. The launching intent must supply
     * it, since equals is called on it directly.
     */
    private String artType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_dis);

        loginInfo = new WXLoginInfo(getApplication());
        appService=new WXAppService();
        Bundle bd = this.getIntent().getExtras();
        String Id = bd.getString("Id");
        artType = bd.getString("artType");
        WxTop top = new WxTop(this);
        if(artType.equals("0")){
            // Only type "0" gets BackToMainListener, which matches the back-key handling in
            // onKeyDown.
            top.getRet().setOnClickListener(new BackToMainListener(this));
        }
        Button talkButton = findViewById(R.id.btn_talk);

        // The call returns its result directly, so onCreate waits on it before building the rest
        // of the screen.
        ServiceStatus serviceStatus = appService.GetInformationDelivery(Id);
        try {
            // The talk button turns visible only when the status is non-negative, a JSON body
            // exists and IsEnroll is 1. If getInt finds no IsEnroll key, the exception is logged
            // and the button keeps its layout visibility.
            if (serviceStatus.getStatus() >= 0
                    && serviceStatus.getMsgJsonObject() != null) {
                Integer result = serviceStatus.getMsgJsonObject().getInt("IsEnroll");
                if (result != null && result == 1) {
                    talkButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener is attached whether or not the button was made visible.
        talkButton.setOnClickListener(new TalkClickListener2(this));

        if(artType.equals("103")||artType.equals("101")||artType.equals("0")){
            top.getRight().setText("分享");
            top.getRight().setOnClickListener(new ShareClickListener(this,Id));
        }else{
            top.getRight().setVisibility(View.GONE);
        }
        /**
         * 点赞部分
         */
        likeButton = this.findViewById(R.id.wx_dianzan);
        likeButton.setOnClickListener(new LikeClickListener2(this,Id));
        if (!artType.equals("103")) {
            // Dict.InfoType maps the type code to the header label.
            top.getTitle().setText(Dict.InfoType.get(artType));
        }else{
            top.getTitle().setVisibility(View.GONE);
        }
        WebView wv = findViewById(R.id.wxart_wv_content);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new ArticleWebViewClient(this));
        // For an Id of 42 this gives Dict.AppCenterStringUrl followed by
        // "/Information/InfoContentShow?infoId=42&ShowType=InfoContent&platform=android".
        String url = Dict.AppCenterStringUrl
                + "/Information/InfoContentShow?infoId=" + Id
                + "&ShowType=InfoContent&platform=android";
        wv.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so Umeng can track the page session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends a type "0" screen to MainActivity and finishes it,
        // then still passes the event to the base class.
        if(artType.equals("0") && keyCode == KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent(ArticleDisActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
