/*
 * Shows a splash screen for about three seconds and then opens the main screen. If the current
 * time falls inside a stored ad time window, the ad image saved in shared preferences is loaded
 * into the ad view and made tappable. A tap opens an article, goods, action, lesson or ad detail
 * page, chosen by the stored origin type and uuid. A background thread sleeps and then posts a
 * message to jumpHandler. jumpToMain moves on only while this activity is on top, so a page opened
 * from the ad holds off the jump until a later onStart starts a new timer.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseFragmentActivity;
import com.daltavio.ssjywjzapp.bean.Article;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.response.ApiResponse;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.List;

public class SplashActivity extends BaseFragmentActivity {

    private static final int MSG_JUMP = 1;

    private ImageView adView;

    /**
     * 跳转消息处理
     */
    private Handler jumpHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both branches jump, so any message leads to jumpToMain, including one whose what
            // stayed 0 after an interrupted sleep.
            switch (msg.what) {
                default:
                    jumpToMain();
                    break;
                case MSG_JUMP:
                    jumpToMain();
                    break;
            }
        }
    };

    private void checkAdTime() {
        String startTime = SPUtils.getInstance().getString("splash_ad_time_start");
        String endTime = SPUtils.getInstance().getString("splash_ad_time_end");

        // An ad shows only when both window ends are stored. The bounds are exclusive, so nothing
        // shows at exactly the start or end instant.
        if (!startTime.equals("") && !endTime.equals("")) {
            if (TimeUtils.getNowDate().after(TimeUtils.string2Date(startTime))
                    && TimeUtils.getNowDate().before(TimeUtils.string2Date(endTime))) {
                showAd();
            }
        }
    }

    private void showAd() {
        final String adUrl = SPUtils.getInstance().getString("splash_ad");
        Glide.with(this).load(adUrl).into(adView);
        final String adUuid = SPUtils.getInstance().getString("splash_ad_uuid");
        final String originGoodsUuid = SPUtils.getInstance().getString("splash_ad_origin_goods_uuid", "");
        final String originType = SPUtils.getInstance().getString("splash_ad_origin_type", "");
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty ad URL or the bare site address makes the tap do nothing.
                if (adUrl == null || "".equals(adUrl)
                        || "https://www.eduapp.example".equals(adUrl)){
                } else if (originGoodsUuid != null && !"".equals(originGoodsUuid)) {
                    // With an origin uuid stored, the origin type decides the page. 1 fetches the
                    // article first, while 3, 4 and 6 open goods, action and lesson pages
                    // directly. Any other type does nothing. None of these branches finishes the
                    // splash.
                    if (originType.equals("1")) {
                        // Here this is the click listener, not the activity, so the request is
                        // tagged with the listener.
                        b_2.<ApiResponse<List<Article>>>f("https://www.eduapp.example/api/v1/getArticleInfo")
                                .tag(this)
                                .params("uuid", originGoodsUuid)
                                .execute(new JsonCallback<ApiResponse<List<Article>>>() {
                                    @Override
                                    public void b(f_2<ApiResponse<List<Article>>> response) {
                                        if (response.a().data.isEmpty()) {
                                            return;
                                        }
                                        Bundle bundle3 = new Bundle();
                                        // Only the first article of the response is used. An empty
                                        // data list opens nothing.
                                        bundle3.putString("url", "https://www.eduapp.example/article/free/" + response.a().data.get(0).getUuid());
                                        bundle3.putString("articleType", "1");
                                        bundle3.putParcelable("article", response.a().data.get(0));
                                        ActivityUtils.startActivity(bundle3, ArticleActivity.class);
                                    }

                                    @Override
                                    public void a(f_2<ApiResponse<List<Article>>> response) {

                                    }
                                });
                    } else if (originType.equals("3")) {
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("uuid", originGoodsUuid);
                        bundle3.putString("url", "https://www.eduapp.example/goods/" + originGoodsUuid);
                        ActivityUtils.startActivity(bundle3, GoodsActivity.class);
                    } else if (originType.equals("4")) {
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("uuid", originGoodsUuid);
                        bundle3.putString("contentUrl", "https://www.eduapp.example/action/" + originGoodsUuid);
                        ActivityUtils.startActivity(bundle3, ActionActivity.class);
                    } else if (originType.equals("6")) {
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("uuid", originGoodsUuid);
                        ActivityUtils.startActivity(bundle3, LessonActivity.class);
                    }
                } else {
                    // Without an origin uuid, the ad's own detail page opens by its ad uuid. This
                    // is the only branch that finishes the splash.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://www.eduapp.example/ad/" + adUuid);
                    bundle.putString("adType", "0");
                    ActivityUtils.startActivity(bundle, AdDetailActivity.class);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adView = findViewById(R.id.ad_view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Height is 1.45 times the screen width, truncated to int: a 1080 px wide screen gives a
        // 1566 px tall ad view.
        layoutParams.height = (int)(ScreenUtils.getScreenWidth() * 1.45);
        adView.setLayoutParams(layoutParams);
        // Checked once per creation; outside the window the ad view gets neither an image nor a
        // click handler.
        checkAdTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh message and thread on each onStart, so every return to this screen restarts the
        // three-second timer.
        final Message message = Message.obtain();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    message.what = MSG_JUMP;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Sent in finally so the jump still happens if the sleep is interrupted, with
                    // what left at the value from obtain.
                    jumpHandler.sendMessage(message);
                }
            }
        }
        ).start();
    }


    /**
     * 跳转到主界面
     */
    protected void jumpToMain() {
        // Acts only while the splash is the top activity, so a page opened from the ad is not
        // replaced by the main screen.
        if (this == ActivityUtils.getTopActivity()){
            ActivityUtils.startActivity(MainActivity.class);
            finish();
        }
    }


}
