/*
 * Splash screen that shows the version, a welcome image and an optional ad, then moves on.
 * onCreate sizes the welcome image to the screen, records the screen width in preferences and
 * starts SplashInitRunnable on its own thread. Each onStart loads the ad from preferences, shows
 * it when both url and id are set, and starts SplashTaskRunnable with a freshly obtained Message.
 * navigateNext starts the guide or the main screen unless skipped is set, and finishes the splash
 * in both cases.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.fragment.MainActivity;
import com.daltavio.ssjywjzapp.utils.ItemListStore;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;

import java.util.List;

/**
 * 欢迎界面
 */
public class SplashActivity extends AppCompatActivity{

    private ImageView welcomeImage;
    private ImageView loadingImage;

    private TextView versionText;
    Handler handler = new SplashHandler(this);

    private Context appContext;


    private int screenWidth;

    public String splashAdUrl;
    public String splashAdId;

    /**
     * When true, navigateNext finishes the splash without starting another screen.
     */
    boolean skipped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.em_activity_splash);
        super.onCreate(savedInstanceState);

        this.appContext = this.getApplicationContext();

        versionText = findViewById(R.id.tv_version);
        versionText.setText("版本号：" + getVersionName());

        loadingImage = findViewById(R.id.imgLoading);
        welcomeImage = findViewById(R.id.cons_pic);

        // The width is in pixels. It is stored as a string so other screens can read it through
        // SharedPrefs.
        screenWidth = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();

        SharedPrefs.putString2(this.getApplicationContext(), "screenWidth", String.valueOf(screenWidth));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)welcomeImage.getLayoutParams();
        layoutParams.width = screenWidth;
        // Gives the welcome image a 3:1 banner shape using integer division: 1080 wide gives 360
        // high, and 1000 wide gives 333.
        layoutParams.height = screenWidth/3;
        welcomeImage.setLayoutParams(layoutParams);

        welcomeImage.setImageResource(R.drawable.welcome);

        new Thread(new SplashInitRunnable(this)).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Message message=Message.obtain();

        // Must run before showSplashAd. Until it runs, splashAdId is null and the equals call in
        // showSplashAd would throw.
        loadSplashAd();
        showSplashAd();
        new Thread(new SplashTaskRunnable(this, message)).start();

    }

    /**
     * Returns "" when the package cannot be found.
     */
    private String getVersionName(){
        //get package manager
        PackageManager packageManager = getPackageManager();
        //get package info
        PackageInfo packageInfo = null;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    private void loadSplashAd(){

        String splashAdUrl = SharedPrefs.getString2(this.getApplicationContext(), "SplashAD1", "");
        String splashAdId = SharedPrefs.getString2(this.getApplicationContext(), "SplashADId1", "");

        // Both preferences must be non-empty. Otherwise splashAdId becomes "" and splashAdUrl
        // keeps its old value, which is never used because showSplashAd checks only the id.
        if(!splashAdUrl.equals("") && !splashAdId.equals("")){
            this.splashAdUrl = splashAdUrl;
            this.splashAdId = splashAdId;
            return;
        }
        this.splashAdId = "";

    }

    private void showSplashAd(){

        // An empty id means no ad: loadingImage keeps its layout content and gets no click
        // listener.
        if(this.splashAdId.equals("")){
            return;
        }

        Glide.with(this).load(this.splashAdUrl).centerCrop().into(loadingImage);

        loadingImage.setOnClickListener(new SplashAdClickListener(this));


    }

    protected void navigateNext(){

        if(!skipped) {

            // The variable holds the "is_user_guide_showed" flag. When it is false (the default)
            // the user goes to GuideActivity; when it is true, to MainActivity.
            boolean isFirstIn = SharedPrefs.getBoolean2(this, "is_user_guide_showed", false);

            Intent intent;

            if (!isFirstIn) {
                intent = new Intent(this, GuideActivity.class);
            } else {
                intent = new Intent(this, MainActivity.class);
            }

            startActivity(intent);
        }

        // Finishes in both branches, so Back cannot return to the splash.
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to JPush and Umeng analytics; onPause makes the matching calls.
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    /**
     * 读取栏目列表并重新保存
     */
    protected void refreshColumnCache(){

        // Reads the names through getItemNames and writes the same list back with saveItemNames.
        // It uses the application context, so the activity itself is not handed on.
        List<String> columnNameList = ItemListStore.getItemNames(appContext);
        ItemListStore.saveItemNames(appContext, columnNameList);

    }
}
