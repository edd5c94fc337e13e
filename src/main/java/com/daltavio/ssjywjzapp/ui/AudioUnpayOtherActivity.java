/*
 * Shows an audio lesson's detail and purchase options. initViews fills the screen from the
 * launching Intent's extras, then loadData runs LoadVoiceDetailTask on a worker thread, and each
 * onResume runs LoadGoodsTask the same way. Each instance owns one MediaPlayer. While it plays,
 * startProgressTimer adds a PlaybackProgressTask, given the track length, first after 300 ms and
 * then once a second. The play button, seek bar, buy buttons, pull-to-refresh and "more" link hand
 * this activity to their own listener classes. The payment sheet offers two fixed rows, Alipay and
 * WeChat, and releasePlayer ends ticking and playback on back() or onDestroy.
 */
package com.daltavio.ssjywjzapp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.orhanobut.dialogplus.DialogPlus;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.VoiceDetail;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.dialog.OneButtonDialog;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;
import com.daltavio.ssjywjzapp.fragment.FragmentAudio;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;
import com.daltavio.ssjywjzapp.widget.AudioItem;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioUnpayOtherActivity extends BaseActivity {
    private WXLoginInfo loginInfo;
    String userId;

    public OneButtonDialog oneButtonDialog;

    /**
     * Static: one play status shared across every instance of this class, unlike the per-instance
     * mediaState below.
     */
    public static int playStatus = 0;
    WXAppService appService;
    /**
     * Built once at class load and shared by every instance; uiHandler below is made per activity
     * with this instance.
     */
    public static Handler updateHandler = new PlaybackProgressHandler();
    private Timer progressTimer;
    TimerTask progressTask;

    VoiceDetail.ListBean voiceListBean;
    VoiceDetail.ListBean.LyExpertsBean expertBean;
    VoiceDetail.ListBean selectedListBean;

    private String expertName;
    private String goodsName;
    String voiceUrl;
    String goodsCode;
    private String goodsInfo;
    private String listenedNumber;
    private String applyExplain;
    String voiceId;
    String extraTitle;
    /**
     * Assigned in onCreate and reassigned whenever isWxAvailable runs.
     */
    com.tencent.b.b.h.a_2 wxApi;

    @SuppressLint("HandlerLeak")
    Handler uiHandler = new PayResultHandler(this);

    /**
     * Belongs to this screen; once releasePlayer has freed it, it cannot be started again.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

    PtrClassicFrameLayout refreshLayout;
    ObservableScrollView scrollView;
    LinearLayout payLayout;

    LinearLayout audioViewLayout;
    ImageView playPauseButton;

    /** This screen's own seek bar; the progress ticks carry it to the shared handler. */
    SeekBarCompat seekBar;
    int seekPosition;
    TextView timeText;

    ImageView topPicView;
    private TextView titleText;
    private TextView gradeText;
    private TextView listenedText;
    private TextView descText;

    ImageView authPicView;

    TextView authNameText;
    TextView authDescText;
    private LinearLayout recommendLayout;
    private TextView moreText;
    Button scoreButton;
    Button cashButton;
    ProgressBar loadingBar;

    int mediaState;
    /** 1 when the user has paid for this lesson (the service's IsPayed). */
    int payStatus;
    boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_unpay_other);

        Bundle bundle = getIntent().getExtras();
        // Missing extras leave these fields null, so the text views set in initViews get null
        // text.
        if (bundle != null) {
            expertName = bundle.getString("expert");
            voiceId = bundle.getString("id");
            goodsName = bundle.getString("goodsName");
            voiceUrl = bundle.getString("voiceUrl");
            goodsInfo = bundle.getString("goodsInfo");
            listenedNumber = bundle.getString("listenedNumber");
            applyExplain = bundle.getString("applyExplain");
        }

        wxApi = com.tencent.b.b.h.d.a(this, "YOUR_WX_APP_ID", false);

        if (null == loginInfo) {
            loginInfo = new WXLoginInfo(getApplicationContext());
        }
        // userId is taken once, at creation.
        userId = loginInfo.getId();

        // Views and appService are set up before the loader thread receives this activity.
        initViews();
        loadData();
    }

    final void loadData() {
        // A new thread per call; no reference is kept, so it cannot be stopped from here.
        new Thread(new LoadVoiceDetailTask(this)).start();
    }

    final void showRecommendList(List<VoiceDetail.ListBean.RandomThreeLyGoodsBean> list) {

        // Old rows are removed first, so reloading replaces the list; an empty list leaves it
        // empty.
        recommendLayout.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            AudioItem audioItem = new AudioItem(this);
            audioItem.getAudioTitle().setText(list.get(i).getGoodsName());
            audioItem.getGradeRecommend().setText(list.get(i).getApplyExplain());
            // String.valueOf is needed because setText(int) looks up a string resource by that id.
            audioItem.getListenedNumber().setText(String.valueOf(list.get(i).getBrowseNumber()));
            // The picture URL joins Dict.AppCenterStringUrl with the item's title-picture path; a
            // placeholder shows until it loads.
            Glide.with(getApplicationContext())
                    .load(Dict.AppCenterStringUrl+list.get(i).getTitlePic())
                    .placeholder(R.drawable.image_hint_ad)
                    .centerCrop()
                    .into(audioItem.getAudioPic());

            // Each item's listener holds the full list and its own index i.
            audioItem.setOnClickListener(new RelatedGoodsClickListener(this, list, i));
            recommendLayout.addView(audioItem);

        }
    }

    private void initViews() {
        WxTop wxTop = new WxTop(this);
        wxTop.getTitle().setText("怎么办");
        wxTop.getRight().setVisibility(View.INVISIBLE);
        wxTop.getRight().setText("分享");
        wxTop.getRight().setTextSize(SizeUtils.sp2px(5));

        audioViewLayout = findViewById(R.id.ll_audio_view1);
        playPauseButton = findViewById(R.id.btn_play_pause1);
        seekBar = findViewById(R.id.seekbar1);

        timeText = findViewById(R.id.audio_time1);
        loadingBar = findViewById(R.id.audio_loading1);
        payLayout = findViewById(R.id.ll_to_pay1);
        topPicView = findViewById(R.id.audio_unpay_top_pic1);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topPicView.getLayoutParams();
        // Width comes from the stored screenWidth string, default "640", and height is 0.5625 of
        // it (16:9) cut to an int: 720 gives 405, 1080 gives 607. A non-integer stored value makes
        // parseInt throw here.
        params.width = Integer.parseInt(SharedPrefs.getString2(getApplicationContext(), "screenWidth", "640"));
        params.height = (int) (Integer.parseInt(SharedPrefs.getString2(getApplicationContext(), "screenWidth", "640"))* 0.5625f);
        topPicView.setLayoutParams(params);
        refreshLayout = findViewById(R.id.myFresh1);
        scrollView = findViewById(R.id.scroll_view1);

        titleText = findViewById(R.id.audio_unpay_title1);
        titleText.setText(goodsName);
        gradeText =findViewById(R.id.audio_unpay_grade1);
        gradeText.setText(applyExplain);
        listenedText = findViewById(R.id.audio_unpay_listened_number1);
        listenedText.setText(listenedNumber);
        descText = findViewById(R.id.audio_item_desc1);
        descText.setText(goodsInfo);

        authPicView = findViewById(R.id.auth_pic1);
        authNameText = findViewById(R.id.auth_name1);
        authDescText = findViewById(R.id.auth_desc1);

        recommendLayout = findViewById(R.id.audio_unpay_recommed1);

        moreText = findViewById(R.id.audio_unpay_more1);

        scoreButton = findViewById(R.id.btn_score1);
        cashButton = findViewById(R.id.btn_cash1);

        // Here the login state is read after the views are bound, just before the buy buttons get
        // their listeners.
        initLoginState();
        oneButtonDialog = new OneButtonDialog(this);
        scoreButton.setOnClickListener(new ScoreBuyClickListener(this));

        cashButton.setOnClickListener(new PurchaseClickListener(this));

        // Without a connection at this moment appService stays null; getIntegral later creates it
        // if needed.
        if(NetworkUtils.isConnected())  appService = new WXAppService();
        playPauseButton.setOnClickListener(new PlayPauseClickListener2(this));
        seekBar.setOnSeekBarChangeListener(new AudioSeekBarListener(this));


        refreshLayout.setLastUpdateTimeRelateObject(this);

        refreshLayout.setPtrHandler(new AudioRefreshHandler(this));

        moreText.setOnClickListener(new OpenAudioClickListener(this));
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
    }

    /**
     * Fixed two-row adapter for the payment sheet; the clicked position (0 for Alipay, 1 for
     * WeChat) is also the item and its id.
     */
    private class PayMethodAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Each row is inflated fresh with a null parent, so convertView is never reused and
            // the XML root's layout params are dropped.
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.pay_list_item_layout, null);

            ImageView imageView = view.findViewById(R.id.pay_list_item_icon);

            TextView textView = view.findViewById(R.id.pay_list_item_company);
            textView.setTextColor(0xFF000000);
            if (0 == position) {
                imageView.setImageResource(R.drawable.ssdk_oks_classic_alipay);
                textView.setText("支付宝支付");
            }
            if (1 == position) {
                imageView.setImageResource(R.drawable.ssdk_oks_classic_wechat);
                textView.setText("微信支付");
            }

            return view;
        }
    }

    final void showPayDialog() {

        // Built anew on every call; the selected row's position goes to PayOptionClickListener.
        DialogPlus.newDialog(this)
                .setAdapter(new PayMethodAdapter())
                .setOnItemClickListener(new PayOptionClickListener(this))
                .create()
                .show();

    }


    final boolean isWxAvailable() {
        wxApi = com.tencent.b.b.h.d.a(this, "YOUR_WX_APP_ID", false);
        // False unless both a() and b() return true on the API object just created.
        if (!wxApi.a() || !wxApi.b()) {
            return false;
        }
        return true;
    }


    final void startProgressTimer() {

        // No tick is scheduled unless the player exists and is already playing.
        if ((mediaPlayer != null) && mediaPlayer.isPlaying()) {
            // Track length in milliseconds, read once and passed into the task.
            final int duration = mediaPlayer.getDuration();

            progressTask = new PlaybackProgressTask(this, duration);
            // The Timer is created on first use and kept. Each call schedules a new task on it at
            // a 300 ms delay and a 1000 ms period, so a 3-minute track (180000 ms) gets about 180
            // ticks.
            if (progressTimer == null) {
                progressTimer = new Timer();
                progressTimer.schedule(progressTask, 300, 1000);
            } else {
                progressTimer.schedule(progressTask, 300, 1000);
            }

        }
    }

    /**
     * Synchronously asks appService for the user's info and returns the Integral field as text. It
     * returns "0" when the status is negative (after a toast), the JSON body is null, or reading
     * Integral throws.
     */
    final String getIntegral() {
        // The username is read from a new WXLoginInfo rather than the loginInfo field.
        WXLoginInfo wxLoginInfo = new WXLoginInfo(this);
        if (appService == null) {
            appService = new WXAppService();
        }
        ServiceStatus serviceStatus = appService.GetUserInfo(wxLoginInfo.getUsername());
        if (serviceStatus.getStatus() < 0) {
            ToastUtil.getInstance().show("网络异常，请稍后再试!");
            return "0";
        }
        JSONObject jsonObject = serviceStatus.getMsgJsonObject();
        if (jsonObject != null) {
            try {
                String integral = jsonObject.getString("Integral");
                if (integral == null)
                    integral = "0";
                return integral;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "0";
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each resume, the first right after onCreate, so the first showing starts both
        // loader threads.
        refreshUserInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        releasePlayer();
    }

    /**
     * Resets this screen's seek bar, stops progress ticks, then frees the player. A second
     * call (back() and then onDestroy) releases it again, and the cancelled Timer is not cleared.
     */
    protected void releasePlayer() {
        seekBar.setProgress(0);
        // Cancelling a Timer stops future runs but does not interrupt a tick already executing.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
        mediaPlayer.release();
    }

    /**
     * Frees playback, opens FragmentAudio by explicit Intent and closes this screen.
     */
    public void back() {
        releasePlayer();
        Intent intent = new Intent(getApplicationContext(), FragmentAudio.class);
        startActivity(intent);
        finish();

    }


    private void refreshUserInfo() {
        new Thread(new LoadGoodsTask(this)).start();
    }


    private void initLoginState() {
        if (loginInfo == null) {
            loginInfo = new WXLoginInfo(getApplicationContext());
        }

        // Within this class isLogin is assigned only here, as a snapshot.
        isLogin = loginInfo.isLogin();
    }
}
