/*
 * Shows an audio lesson with options to pay for it. initViews fills the views from the launching
 * Intent's extras, then loadData runs ExpertVoiceLoader on a worker thread, and each onResume runs
 * VoiceDetailLoader the same way. Each screen owns one MediaPlayer. While it plays,
 * startProgressTimer schedules a ProgressTimerTask, given the track length, first after 100 ms and
 * then every 500 ms. releasePlayer cancels the timer and task and frees the player on back() or
 * onDestroy. Clicks, seeking and pull-to-refresh go to separate listener classes that each receive
 * this activity, alongside package-visible helpers such as showRecommendList, showPayDialog and
 * getIntegral.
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

public class AudioUnpayActivity extends BaseActivity{
    private WXLoginInfo loginInfo;
    String loginUserId;
    String userId;

    public OneButtonDialog oneButtonDialog;

    public static int mediaState = 0;
    WXAppService appService;
    /**
     * Created once when the class loads and shared by all instances, unlike uiHandler, which is
     * built per activity.
     */
    public static Handler updateHandler = new ProgressHandler();
    public Timer progressTimer;
    public TimerTask progressTask;

    VoiceDetail.ListBean voiceListBean;
    VoiceDetail.ListBean.LyExpertsBean expertBean;
    VoiceDetail.ListBean selectedListBean;

    private String expertName;
    private String goodsName;
    String voiceUrl;
    private String goodsInfo;
    private String listenedNumber;
    private String applyExplain;
    String voiceId;
    String audioPath;
    com.tencent.b.b.h.a_2 wxApi;

    @SuppressLint("HandlerLeak")
    Handler uiHandler = new PayResultHandler2(this);

    /**
     * Created with the activity; once releasePlayer frees it, this MediaPlayer cannot be played
     * again.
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

    int playStatus;
    boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_unpay);

        // With no extras every string field below stays null, and initViews then sets null text on
        // the title, grade, listen-count and description views.
        Bundle bundle = getIntent().getExtras();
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
        loginUserId = loginInfo.getId();

        // initViews runs first so that every view field and the optional appService are set before
        // the loader thread is handed this activity.
        initViews();
        loadData();
    }


    final void loadData() {
        // Each call starts a new thread and keeps no handle to it, so nothing here can cancel or
        // join it.
        new Thread(new ExpertVoiceLoader(this)).start();
    }

    final void showRecommendList(List<VoiceDetail.ListBean.RandomThreeLyGoodsBean> list) {

        // Clearing first makes a repeated call replace the previous items rather than append to
        // them; an empty list leaves the section blank.
        recommendLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            AudioItem audioItem = new AudioItem(this);

            audioItem.getAudioTitle().setText(list.get(i).getGoodsName());
            audioItem.getGradeRecommend().setText(list.get(i).getApplyExplain());
            // Converted to a String because setText(int) would treat the count as a string
            // resource id.
            audioItem.getListenedNumber().setText(String.valueOf(list.get(i).getBrowseNumber()));
            // The image URL is Dict.AppCenterStringUrl followed by the item's relative
            // title-picture path, with the placeholder shown while it loads.
            Glide.with(getApplicationContext())
                    .load(Dict.AppCenterStringUrl+list.get(i).getTitlePic())
                    .placeholder(R.drawable.image_hint_ad)
                    .centerCrop()
                    .into(audioItem.getAudioPic());

            // The listener gets the whole list plus index i, so the click can look up its own
            // item.
            audioItem.setOnClickListener(new RandomGoodsClickListener(this, list, i));
            recommendLayout.addView(audioItem);
        }
    }

    private void initViews() {
        WxTop wxTop = new WxTop(this);
        wxTop.getTitle().setText("怎么办");
        wxTop.getRight().setVisibility(View.INVISIBLE);
        wxTop.getRight().setText("分享");
        wxTop.getRight().setTextSize(SizeUtils.sp2px(5));


        initLoginState();
        audioViewLayout = findViewById(R.id.ll_audio_view);
        playPauseButton = findViewById(R.id.btn_play_pause);
        seekBar = findViewById(R.id.seekbar);

        timeText = findViewById(R.id.audio_time);
        loadingBar = findViewById(R.id.audio_loading);
        payLayout = findViewById(R.id.ll_to_pay);
        topPicView = findViewById(R.id.audio_unpay_top_pic);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topPicView.getLayoutParams();
        // Height is width × 0.5625, a 16:9 box, truncated to int: the default width 640 gives 360,
        // and 1080 gives 607. The width is stored as a string, so a non-numeric value makes
        // parseInt throw during onCreate.
        params.height = (int) (Integer.parseInt(SharedPrefs.getString2(getApplicationContext(), "screenWidth", "640"))* 0.5625f);
        params.width = Integer.parseInt(SharedPrefs.getString2(getApplicationContext(), "screenWidth", "640"));
        topPicView.setLayoutParams(params);
        refreshLayout = findViewById(R.id.myFresh);
        scrollView = findViewById(R.id.scroll_view);

        titleText = findViewById(R.id.audio_unpay_title);
        titleText.setText(goodsName);
        gradeText =findViewById(R.id.audio_unpay_grade);
        gradeText.setText(applyExplain);
        listenedText = findViewById(R.id.audio_unpay_listened_number);
        listenedText.setText(listenedNumber);
        descText = findViewById(R.id.audio_item_desc);
        descText.setText(goodsInfo);

        authPicView = findViewById(R.id.auth_pic);
        authNameText = findViewById(R.id.auth_name);
        authDescText = findViewById(R.id.auth_desc);

        recommendLayout = findViewById(R.id.audio_unpay_recommed);

        moreText = findViewById(R.id.audio_unpay_more);

        scoreButton = findViewById(R.id.btn_score);
        cashButton = findViewById(R.id.btn_cash);

        oneButtonDialog = new OneButtonDialog(this);
        scoreButton.setOnClickListener(new PayClickListener(this));

        cashButton.setOnClickListener(new LoginCheckClickListener(this));
        // appService is built only when a network connection exists at this moment; otherwise it
        // stays null until getIntegral creates one on demand.
        if(NetworkUtils.isConnected())  appService = new WXAppService();
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));


        refreshLayout.setLastUpdateTimeRelateObject(this);

        refreshLayout.setPtrHandler(new AudioUnpayRefreshHandler(this));

        moreText.setOnClickListener(new BackToAudioListener(this));
        mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
    }

    /**
     * Backs the pay dialog with a fixed two-row list: row 0 is Alipay and row 1 WeChat, and
     * getItem and getItemId both return the row position.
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
            // A new row is inflated on every call, ignoring convertView; with a null parent,
            // layout params from the row's root XML are not applied.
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

         // A new dialog and adapter are built on each call; the chosen row position reaches
         // PayOptionListener, which was given this activity.
         DialogPlus.newDialog(this)
                 .setAdapter(new PayMethodAdapter())
                 .setOnItemClickListener(new PayOptionListener(this))
                 .create()
                 .show();

    }

    final boolean isWxAvailable() {
        wxApi = com.tencent.b.b.h.d.a(this, "YOUR_WX_APP_ID", false);
        // Returns true only when both a() and b() return true on the freshly created API object.
        if (!wxApi.a() || !wxApi.b()) {
            return false;
        }
        return true;
    }

    final void startProgressTimer() {

        // Does nothing unless the player exists and is playing, so calling this before playback
        // starts schedules no ticks.
        if ((mediaPlayer != null) && mediaPlayer.isPlaying()) {
            // MediaPlayer reports the length in milliseconds; it is read once here and passed into
            // the new task.
            final int duration = mediaPlayer.getDuration();

            progressTask = new ProgressTimerTask(this, duration);
            // The Timer is created lazily and then reused; both branches schedule the same way,
            // first run after 100 ms and then every 500 ms, so about two ticks per second.
            if (progressTimer == null) {
                progressTimer = new Timer();
                progressTimer.schedule(progressTask, 100, 500);
            } else {
                progressTimer.schedule(progressTask, 100, 500);
            }

        }
    }

    /**
     * Fetches the user's points balance synchronously through appService and returns it as a
     * string. It falls back to "0" on a negative status (with a toast), a null JSON body, or a
     * JSONException such as an absent Integral key.
     */
    final String getIntegral()
    {
        // The username comes from a new WXLoginInfo, not the cached loginInfo field.
        WXLoginInfo wxLoginInfo = new WXLoginInfo(this);
        if(appService == null)
        {
            appService = new WXAppService();
        }
        ServiceStatus serviceStatus = appService.GetUserInfo(wxLoginInfo.getUsername());
        if(serviceStatus.getStatus() < 0)
        {
            ToastUtil.getInstance().show("网络异常，请稍后再试!");
            return "0";
        }
        JSONObject jsonObject = serviceStatus.getMsgJsonObject();
        if(jsonObject != null)
        {
            try {
                String integral = jsonObject.getString("Integral");
                if(integral == null)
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

        // Runs on every resume, including the first one right after onCreate, so the first display
        // starts two loader threads.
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

    final void releasePlayer() {
        // Timer and task are cancelled before release so that no further ticks are started once
        // the player is freed.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }


        seekBar.setProgress(0);
        mediaPlayer.release();
    }

    /**
     * Releases playback, opens FragmentAudio through an explicit Intent, then finishes this
     * screen.
     */
    public void back() {
        releasePlayer();
        Intent intent = new Intent(getApplicationContext(), FragmentAudio.class);
        startActivity(intent);
        finish();

    }


    private void refreshUserInfo() {
        new Thread(new VoiceDetailLoader(this)).start();
    }


    private void initLoginState() {
        if (loginInfo == null) {
            loginInfo = new WXLoginInfo(getApplicationContext());
        }

        // Within this class isLogin is set only here, as a snapshot taken during initViews.
        isLogin = loginInfo.isLogin();
    }
}
