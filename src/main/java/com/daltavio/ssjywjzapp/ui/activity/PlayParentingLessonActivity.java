/*
 * Plays one parenting-lesson audio track while showing the lesson's description page in an
 * embedded AgentWeb view, and controls what the user can reach according to free, limited-free,
 * subscription and single-purchase states. On creation it reads the lesson uuid from the intent
 * and requests the lesson info. When that info arrives, the activity binds MusicService with the
 * audio address and title, then runs the subscription and purchase checks, which show or hide the
 * cover view, the buy buttons and the "bought" labels. Playback buttons go through onClick to the
 * bound service, and a Handler-driven runnable refreshes elapsed time and seek bar once play is
 * pressed. Sharing stores channel and source in the "sp_share" preferences, and a successful share
 * reads them back to request a share award.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.pavlospt.CircleView;
import com.just.agentweb.AgentWeb;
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
import com.daltavio.ssjywjzapp.bean.ParentingLessonData;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.constant.ShareChannel;
import com.daltavio.ssjywjzapp.constant.ShareType;
import com.daltavio.ssjywjzapp.constant.ShopType;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.services.MusicService;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.m.f_2;

/**
 * Extends BaseActivity, which calls the getLayoutId and initBeforeCreate overrides here and
 * supplies the inherited loggedIn flag. Implements View.OnClickListener so that the single onClick
 * sorts every registered view by its id.
 */
public class PlayParentingLessonActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key whose value is read as the lesson's goods uuid. That uuid is used in the
     * API parameters, the description page path, the share link and the comment-list arguments.
     */
    public static final String CLASSIC_LESSON_URL_KEY = "KEY_URL_CLASSICLESSON";
    private ImageButton ib_comment;
    private CircleView iv_share;
    private LinearLayout ll_buyone;
    private LinearLayout ll_buyall;
    private LinearLayout ll_webcontent;
    private TextView tv_title;
    private View v_cover;
    private View v_login;
    private LinearLayout ll_price;
    private FrameLayout fl_loading;
    private ImageView iv_back;
    private TextView tv_back;
    private SeekBar sb_progress;
    private TextView tv_usedtime;
    private TextView tv_alltime;
    private ImageButton ib_restart;
    private ImageButton ib_prev;
    private ImageButton ib_play;
    private ImageButton ib_forward;
    private ImageButton ib_more;
    private TextView tv_buyone;
    private TextView tv_buyall;
    private TextView tv_hadgo;
    private TextView tv_hadgoall;
    protected AgentWeb agentWeb;
    private String userUuid;
    /**
     * Starts empty but is overwritten in initBeforeCreate by the intent extra, which is null when
     * the extra is absent.
     */
    private String goodsUuid = "";
    private String audioUrl;
    private String authToken;
    /**
     * Stays null until onServiceConnected and is reset to null in onServiceDisconnected; the click
     * handlers test it before calling into the service.
     */
    private MusicService musicService;
    /**
     * Set only once a connection has actually been made, so onDestroy calls unbindService only
     * after a successful bind.
     */
    private boolean serviceBoundFlag = false;
    /**
     * Null until the lesson-info response arrives; onResume, sharing and the buy-all path test it
     * before reading from it.
     */
    private ParentingLessonData lessonData;
    /**
     * Becomes true when the current time falls inside the lesson's limited-free window.
     */
    private boolean freeLimitActive = false;
    /**
     * Set when the lesson info marks the lesson as free; the purchase check reads it so that it
     * never shows the buy-one row again for a free lesson.
     */
    private boolean isFree = false;

    /**
     * Passed to AgentWeb; its progress callback does nothing, so page progress is shown only by
     * AgentWeb's default indicator.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
        }

    };
    /**
     * Watches navigation inside the description page so that links to comments also open the
     * native comment list.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url == null) {
                return false;
            }
            String trimmedUrl = url.replaceAll(" ", "");
            String str = trimmedUrl.substring(trimmedUrl.lastIndexOf("/") + 1, (trimmedUrl.length()));
            // Any URL containing "comment" also opens CommentListActivity for this goods uuid.
            // Both branches return false, which lets the WebView go on loading the URL itself.
            if (url.contains("comment")) {
                Bundle args = new Bundle();
                args.putString("goods_uuid", goodsUuid);
                // Shop type 5 is the same literal passed to CommentListActivity from onClick and
                // checkCanComment.
                args.putInt("shop_type_id", 5);
                ActivityUtils.startActivity(args, CommentListActivity.class);
                return false;
            } else {
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

        }
    };

    /**
     * Created while the activity is built, so it posts to the thread that built the activity, and
     * the runnable may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Reads the player position into the elapsed-time label and seek bar, then reposts itself
     * every 100 ms. The loop starts on a play click and is removed in onDestroy.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            tv_usedtime.setText(formatTime(musicService.mediaPlayer.getCurrentPosition()));
            sb_progress.setProgress(musicService.mediaPlayer.getCurrentPosition());
            if (musicService != null)
                handler.postDelayed(progressUpdater, 100);
        }
    };

    /**
     * The binder is cast to MusicService.LocalBinder, so this binding only works with the service
     * running in the same process.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            serviceBoundFlag = true;
            MusicService.LocalBinder localBinder = (MusicService.LocalBinder) binder;
            musicService = localBinder.getService();
            // Registers callbacks through which the service drives the play icon, the loading
            // overlay and the seek bar.
            musicService.setListener(new MusicService.PlaybackListener() {
                @Override
                public void onControlAction() {
                    if (musicService != null) {
                        if (musicService.mediaPlayer != null) {
                            if (musicService.mediaPlayer.isPlaying()) {
                                ib_play.setImageResource(R.drawable.pause_music_selector);
                            } else {
                                ib_play.setImageResource(R.drawable.play_music_selector);
                            }
                        }
                    }
                }

                @Override
                public void onComplete() {
                    ib_play.setImageResource(R.drawable.pause_music_selector);
                }

                @Override
                public void onPrepared() {
                    // Runs once the player knows the duration, so the loading overlay is hidden
                    // and totals are filled here rather than at bind time.
                    Log.i("LOG", "onPrepared ccc");
                    fl_loading.setVisibility(View.GONE);
                    tv_usedtime.setText(formatTime(musicService.mediaPlayer.getCurrentPosition()));
                    tv_alltime.setText(formatTime(musicService.mediaPlayer.getDuration()));
                    // The maximum is the duration in milliseconds, so progress values are
                    // positions in milliseconds and can be passed straight to seekTo.
                    sb_progress.setMax((int) musicService.mediaPlayer.getDuration());
                    sb_progress.setProgress(musicService.mediaPlayer.getCurrentPosition());
                    // The seek listener is attached only after preparation, so dragging before
                    // that never reaches an unprepared player.
                    sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // The fromUser filter keeps the progressUpdater's own setProgress
                            // calls from seeking the player, which would otherwise feed back on
                            // every tick.
                            if (fromUser) {
                                tv_usedtime.setText(formatTime(musicService.mediaPlayer.getCurrentPosition()));
                                musicService.mediaPlayer.seekTo(seekBar.getProgress());
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                }

                @Override
                public void onBufferingUpdate2(int percent) {

                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference makes the click handlers' null checks skip the service after
            // the connection is lost.
            musicService = null;
        }
    };

    /**
     * Converts milliseconds to HH:MM:SS with two-digit fields. For example, 3,725,000 ms gives
     * 3725 s, which is 1 h, 2 min and 5 s, so "01:02:05"; 125,000 ms gives "00:02:05". Hours are
     * not wrapped, and seconds below one are dropped by the integer division.
     */
    public String formatTime(long musicTime) {
        int totalSeconds = (int) (musicTime / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        else return String.format("%02d:%02d:%02d", 0, minutes, seconds);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*
         *  优先调用AgentWeb 下面的方法
         */
        agentWeb.uploadFileResult(requestCode, resultCode, data);
        // Passing the result on to UMShareAPI lets the share SDK complete its flow and invoke
        // shareListener after returning from a platform app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Sorts clicks by view id; several ids share a case, so each of the paired back, buy-one
        // and buy-all views behaves the same way.
        switch (v.getId()) {
            case R.id.ib_comment_activity_playparentinglesson:
                // Playback is paused, if running, before leaving for the comment list, so the
                // audio does not keep playing behind it.
                if (musicService != null)
                    if (musicService.mediaPlayer != null)
                        if (musicService.mediaPlayer.isPlaying()) {
                            musicService.togglePlayback();
                            ib_play.setImageResource(R.drawable.pause_music_selector);
                        }
                Bundle args = new Bundle();
                args.putString("goods_uuid", goodsUuid);
                args.putInt("shop_type_id", 5);
                ActivityUtils.startActivity(args, CommentListActivity.class);
                break;
            case R.id.iv_back_activity_playparentinglesson:
            case R.id.tv_back_activity_playparentinglesson:
                finish();
                break;
            // This id belongs to the ib_prev button and steps the player back through the
            // service's rewind.
            case R.id.iv_back_fragment_playparentinglesson:
                if (musicService != null)
                    musicService.rewind();
                break;
            case R.id.iv_play_activity_playparentinglesson:
                if (musicService != null) {
                    // Posting with no delay starts the progress loop. The icon is then chosen from
                    // togglePlayback's boolean: true shows the pause selector, false the play
                    // selector.
                    handler.postDelayed(progressUpdater, 0);
                    if (musicService.togglePlayback()) {
                        ib_play.setImageResource(R.drawable.pause_music_selector);
                    } else {
                        ib_play.setImageResource(R.drawable.play_music_selector);
                    }
                }
                break;
            case R.id.iv_quick_activity_playparentinglesson:
                if (musicService != null)
                    musicService.fastForward();
                break;
            case R.id.iv_restart_activity_playparentinglesson:
                if (musicService != null) {

                    musicService.restart();
                    if (musicService.mediaPlayer.isPlaying()) {
                        ib_play.setImageResource(R.drawable.play_music_selector);
                    }
                }
                break;
            // The login overlay opens LoginActivity only when not logged in; onResume hides the
            // overlay after a successful login.
            case R.id.login_activity_playparentinglesson:
                if (!loggedIn) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    Log.i("LOG", "Had login");
                }
                break;
            case R.id.iv_share_activity_playparentinglesson:
                // The empty-string check is written as a literal equals call so that a null token
                // does not throw, and either case sends the user to log in.
                if ("".equals(UserUtils.getToken()) || UserUtils.getToken() == null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    // The first ShareAction only opens the share board with five platforms. The
                    // callback then builds a second ShareAction carrying a web link for the
                    // platform the user picked.
                    new ShareAction(this).withText("hello")
                            .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setShareboardclickCallback(new ShareBoardlistener() {
                                @Override
                                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                    // The share metadata is stored before sharing because
                                    // requestShareAward reads it back after a successful share.
                                    // commit writes it synchronously before the share starts.
                                    SharedPreferences spShare = getSharedPreferences("sp_share", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = spShare.edit();
                                    editor.putInt("share_type", ShareType.AUDIO.getIndex());
                                    editor.putString("share_source_uuid", goodsUuid);
                                    // Maps the SHARE_MEDIA name to a ShareChannel index. A name
                                    // not listed leaves whatever channel was stored by an earlier
                                    // share.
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
                                    editor.commit();
                                    // The link path carries the goods uuid and the sharer's user
                                    // uuid. Without lessonData the link is shared with no title,
                                    // description or thumbnail.
                                    UMWeb web = new UMWeb("https://www.lessons.example/pa/" + goodsUuid + "/" + userUuid);
                                    if (lessonData != null) {
                                        web.setTitle(lessonData.getTitle());//标题
                                        web.setDescription(lessonData.getBrief());//描述
                                        // share_pic is a relative path, so it is joined to the
                                        // site root to form the thumbnail address.
                                        web.setThumb(new UMImage(PlayParentingLessonActivity.this, "https://www.lessons.example" + lessonData.getShare_pic()));
                                    }
                                    new ShareAction(PlayParentingLessonActivity.this).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();
                                }
                            }).open();
                }
                break;
            // The cover view lies over the content while the lesson is not free, not within its
            // free window, not subscribed and not bought; tapping it only shows the not-purchased
            // toast.
            case R.id.view_activity_playparentinglesson:
                ToastUtils.showShort("您还未购买该课程！");
                break;
            // tv_hadgoall, shown once subscribed, routes here too. Playback is paused first. When
            // logged in, SubscribeParentingLesson opens with the catalog uuid and prices, where
            // "price" and the yearly price both take the catalog year price. If lessonData is
            // null, the bundle is opened empty.
            case R.id.ll_buyall:
            case R.id.tv_buyall_activity_playparentinglesson:
            case R.id.tv_hadgoall_activity_playparentinglesson:
                if (musicService != null)
                    if (musicService.mediaPlayer != null)
                        if (musicService.mediaPlayer.isPlaying()) {
                            musicService.togglePlayback();
                            ib_play.setImageResource(R.drawable.pause_music_selector);
                        }
                if (!loggedIn) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    Bundle bundleBuyAllParentingLesson = new Bundle();
                    if (lessonData != null) {
                        bundleBuyAllParentingLesson.putString("uuid", lessonData.getAudio_catalog_uuid());
                        bundleBuyAllParentingLesson.putString("price", lessonData.getCatalog_year_price());
                        bundleBuyAllParentingLesson.putString("mouthprice_subscribe", lessonData.getCatalog_month_price());
                        bundleBuyAllParentingLesson.putString("yearprice_subscribe", lessonData.getCatalog_year_price());
                    }
                    ActivityUtils.startActivity(bundleBuyAllParentingLesson, SubscribeParentingLesson.class);
                }
                break;
            // Opens the paying screen for this single lesson: is_catalog 0 with the goods uuid, a
            // fixed KEY_BUYMOUTH of 12, and the wallet price when lessonData is loaded.
            case R.id.ll_buyone:
            case R.id.tv_buyone_activity_playparentinglesson:
                if (!loggedIn) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    Bundle buyOneBundle = new Bundle();
                    buyOneBundle.putBoolean("isPrettyLesson", false);
                    buyOneBundle.putInt("shop_type_id", 5);
                    buyOneBundle.putInt("is_catalog", 0);
                    buyOneBundle.putInt("KEY_BUYMOUTH", 12);
                    buyOneBundle.putString("KEY_UUID_COURSELESSON", goodsUuid);
                    if (lessonData != null) {
                        buyOneBundle.putString("KEY_PRICE_COURSELESSON", lessonData.getWallet_price());
                    }
                    ActivityUtils.startActivity(buyOneBundle, ClassicCoursePayingActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * BaseActivity inflates this layout; the findViewById calls in initBeforeCreate rely on its
     * ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_playparentinglesson;
    }

    /**
     * onResult alone requests the share award; the other callbacks only log or show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i("LOG", "分享 onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.i("LOG", "分享 onResult");
            requestShareAward();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.i("LOG", "分享 onError," + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort("取消了");
        }
    };

    /**
     * The progress loop is removed before the service is stopped so that the runnable no longer
     * reads the player. Unbinding happens only after a real connection, and the web view is
     * destroyed before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressUpdater);
        if (musicService != null) {
            musicService.stop();
        }
        if (serviceBoundFlag) {
            unbindService(serviceConnection);
        }
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    /**
     * Runs again on return from the login, subscribe or paying screens, so a purchase made there
     * updates the buttons. The checks wait for lessonData because checkSubscription reads its
     * catalog uuid.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (lessonData != null) {
            checkSubscription();
            checkBoughtGoods();
        }
        Log.i("LOG", "Had login,1");
        // The login overlay is shown only for lessons that ask for registration, and it is
        // refreshed here because the login state may have changed while the activity was paused.
        if (lessonData != null && lessonData.getIs_register_show() == 1) {
            if (!loggedIn) {
                v_login.setVisibility(View.VISIBLE);
            } else {
                v_login.setVisibility(View.GONE);
            }
        }
    }

    /**
     * goodsUuid must be read before both loadLessonInfo and the description page URL use it. The
     * response handler uses tv_title, v_cover and other views that are assigned further down, so
     * it depends on the callback arriving after this method returns.
     */
    @Override
    protected void initBeforeCreate() {
        userUuid = SPUtils.getInstance().getString("user_uuid", "");
        Intent intent = getIntent();
        goodsUuid = intent.getStringExtra(CLASSIC_LESSON_URL_KEY);
        ll_webcontent = findViewById(R.id.ll_webcontent_activity_playparentinglesson);

        sb_progress = findViewById(R.id.sb_activity_playparentinglesson);
        loadLessonInfo(goodsUuid);

        // -1 is MATCH_PARENT, so the web view fills ll_webcontent in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.setMargins(0, 0, 0, 0);
        // The description page is loaded from the site path followed by the goods uuid, and
        // webViewClient and webChromeClient are attached here.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_webcontent, params)//传入AgentWeb 的父控件
                .useDefaultIndicator()
                .defaultProgressBarColor() //设置进度条颜色
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setSecurityType(AgentWeb.SecurityType.strict) //打开防止网页劫持功能
                .openParallelDownload()
                .setNotifyIcon(R.drawable.ic_file_download_black_24dp)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownScheme() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb。
                .ready()//设置 WebSettings。
                .go("https://www.lessons.example/parentingDescribeContent/" + goodsUuid);//WebView载入该url地址的页面并显示

        // tv_hadgo and ib_more are looked up but get no click listener, so tapping them does
        // nothing.
        tv_title = findViewById(R.id.tv_title_activity_playparentinglesson);
        tv_buyone = findViewById(R.id.tv_buyone_activity_playparentinglesson);
        tv_buyall = findViewById(R.id.tv_buyall_activity_playparentinglesson);
        tv_hadgo = findViewById(R.id.tv_hadgo_activity_playparentinglesson);
        tv_hadgoall = findViewById(R.id.tv_hadgoall_activity_playparentinglesson);
        ll_buyall = findViewById(R.id.ll_buyall);
        ll_buyone = findViewById(R.id.ll_buyone);
        v_cover = findViewById(R.id.view_activity_playparentinglesson);
        v_login = findViewById(R.id.login_activity_playparentinglesson);
        ll_price = findViewById(R.id.ll_price_activity_playparentinglesson);
        fl_loading = findViewById(R.id.fl_loading);
        iv_back = findViewById(R.id.iv_back_activity_playparentinglesson);
        ib_comment = findViewById(R.id.ib_comment_activity_playparentinglesson);
        iv_share = findViewById(R.id.iv_share_activity_playparentinglesson);
        tv_back = findViewById(R.id.tv_back_activity_playparentinglesson);
        tv_usedtime = findViewById(R.id.tv_usetime_activity_playparentinglesson);
        tv_alltime = findViewById(R.id.tv_alltime_activity_playparentinglesson);
        ib_restart = findViewById(R.id.iv_restart_activity_playparentinglesson);
        ib_prev = findViewById(R.id.iv_back_fragment_playparentinglesson);
        ib_play = findViewById(R.id.iv_play_activity_playparentinglesson);
        ib_forward = findViewById(R.id.iv_quick_activity_playparentinglesson);
        ib_more = findViewById(R.id.iv_more_activity_playparentinglesson);
        // Every registered view goes to onClick, which chooses its behaviour by id.
        iv_back.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        ib_restart.setOnClickListener(this);
        ib_prev.setOnClickListener(this);
        ib_play.setOnClickListener(this);
        ib_forward.setOnClickListener(this);
        tv_buyone.setOnClickListener(this);
        tv_buyall.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        ll_buyone.setOnClickListener(this);
        ll_buyall.setOnClickListener(this);
        tv_hadgoall.setOnClickListener(this);
        v_login.setOnClickListener(this);
        v_cover.setOnClickListener(this);
        ib_comment.setOnClickListener(this);
    }

    /**
     * Requests the lesson info by uuid with caching off, tagged with this activity. Handler b
     * fills lessonData, starts binding the audio service and sets the price states; handler a
     * deals with a 401 reply.
     */
    private void loadLessonInfo(String uuid) {
        e.e.a.b_2.<ApiResponse<ParentingLessonData>>f("https://www.lessons.example/api/v1/getParentingAudioInfo")
                .tag(this)
                .cacheMode(e.e.a.e.b_2.NO_CACHE)
                .params("uuid", uuid)
                .execute(new JsonCallback<ApiResponse<ParentingLessonData>>() {
                    @Override
                    public void b(f_2<ApiResponse<ParentingLessonData>> response) {
                        lessonData = response.a().data;
                        if (lessonData != null) {
                            // getAudio_url is a relative path, joined here to the storage host to
                            // form the playable address.
                            audioUrl = "https://oss.lessons.example" + lessonData.getAudio_url();
                            Intent startIntent = new Intent(PlayParentingLessonActivity.this, MusicService.class);
                            startIntent.putExtra(MusicService.EXTRA_URL, audioUrl);
                            startIntent.putExtra(MusicService.EXTRA_TITLE, lessonData.getTitle());
                            startIntent.putExtra(MusicService.EXTRA_IS_PLAYING, false);
                            // BIND_AUTO_CREATE creates the service if needed. Because it is bound
                            // and not started, its lifetime follows this binding, and musicService
                            // stays null until onServiceConnected runs.
                            bindService(startIntent, serviceConnection, BIND_AUTO_CREATE);

                            // A free lesson hides the cover and the buy-one row and shows the free
                            // label. isFree stops the purchase check from showing the buy-one row
                            // again.
                            if (lessonData.getIs_free() == 1) {
                                v_cover.setVisibility(View.GONE);
                                tv_hadgo.setVisibility(View.VISIBLE);
                                tv_hadgo.setText("本节课程免费");
                                ll_buyone.setVisibility(View.GONE);
                                isFree = true;
                            }
                            // The free window needs the current time strictly after the start and
                            // strictly before the end. With a start of 09:00, an end of 18:00 and
                            // a current time of 12:00, the cover is hidden; at exactly 09:00 it is
                            // not.
                            if (lessonData.getIs_free_limit() == 1) {
                                if (TimeUtils.getNowDate().after(TimeUtils.string2Date(lessonData.getFree_begin()))) {
                                    if (TimeUtils.getNowDate().before(TimeUtils.string2Date(lessonData.getFree_end()))) {
                                        freeLimitActive = true;
                                        v_cover.setVisibility(View.GONE);
                                    }
                                }
                            }
                            tv_buyall.setText(lessonData.getCatalog_year_price() + "元");
                            tv_title.setText(lessonData.getTitle());
                            Log.i("LOG", "Had Login,2");
                            if (lessonData.getIs_register_show() == 1) {
                                if (!loggedIn) {
                                    v_login.setVisibility(View.VISIBLE);
                                } else {
                                    v_login.setVisibility(View.GONE);
                                }
                            }
                            // These checks run only after lessonData is assigned, since
                            // checkSubscription reads its catalog uuid.
                            checkSubscription();
                            checkBoughtGoods();
                        }
                    }

                    @Override
                    public void a(f_2<ApiResponse<ParentingLessonData>> response) {
                        // On a 401 reply this posts a LogoutEvent, clears the stored user data,
                        // asks the user to log in and blanks authToken.
                        if (response.b() == 401) {
                            //未授权
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearUserInfo();
                            ToastUtils.showShort("请登录后再试");
                            authToken = "";
                        }
                    }
                });
    }

    /**
     * Asks whether the user subscribes to the lesson's catalog. Handler a shows the buy-all row
     * and hides the subscribed label, and handler b does the reverse and also lifts the cover;
     * both rewrite the yearly price text. lessonData must be non-null when this is called.
     */
    private void checkSubscription() {
        e.e.a.b_2.<ApiResponse<String>>f("https://www.lessons.example/api/v1/judgeUserSubscriptionGoods/")
                .tag(this)
                .params("uuid", lessonData.getAudio_catalog_uuid())
                .cacheMode(e.e.a.e.b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<String>>() {

                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        super.a(response);
                        ll_buyall.setVisibility(View.VISIBLE);
                        tv_hadgoall.setVisibility(View.GONE);
                        if (lessonData != null) {
                            tv_buyall.setText(lessonData.getCatalog_year_price() + "元");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        Log.i("LOG", "isSubscribeParentingLesson=" + response.a().code);
                        v_cover.setVisibility(View.GONE);
                        ll_buyall.setVisibility(View.GONE);
                        tv_hadgoall.setVisibility(View.VISIBLE);
                        if (lessonData != null) {
                            tv_buyall.setText(lessonData.getCatalog_year_price() + "元");
                        }
                    }
                });
    }

    /**
     * Asks whether this single lesson was bought, by goods uuid. Handler b shows the bought label
     * and hides the buy-one row and the cover. Handler a shows the buy-one row with the wallet
     * price, except for free lessons.
     */
    private void checkBoughtGoods() {
        e.e.a.b_2.<ApiResponse<String>>f("https://www.lessons.example/api/v1/judgeUserBoughtGoods/")
                .tag(this)
                .cacheMode(e.e.a.e.b_2.NO_CACHE)
                .params("uuid", goodsUuid)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        super.a(response);
                        if (!isFree) {
                            tv_hadgo.setVisibility(View.GONE);
                            ll_buyone.setVisibility(View.VISIBLE);
                            tv_buyone.setText(lessonData.getWallet_price() + "元");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        Log.i("LOG", "isBuyOneParentingLesson=" + response.a().code);
                        tv_hadgo.setVisibility(View.VISIBLE);
                        tv_hadgo.setText("您已购买本节课程");
                        ll_buyone.setVisibility(View.GONE);
                        v_cover.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Asks whether the user may comment, sending ShopType.COURSE's index as the shop type. Handler
     * b pauses playback and opens the comment list; handler a clears the login state on a 401.
     */
    private void checkCanComment() {
        e.e.a.b_2.<ApiResponse<String>>f("https://www.lessons.example/api/v1/is_user_can_comment")
                .tag(this)
                .params("goods_uuid", goodsUuid)
                .params("shop_type_id", ShopType.COURSE.getIndex())
                .cacheMode(e.e.a.e.b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        if (musicService != null)
                            if (musicService.mediaPlayer != null)
                                if (musicService.mediaPlayer.isPlaying()) {
                                    musicService.togglePlayback();
                                    ib_play.setImageResource(R.drawable.pause_music_selector);
                                }
                        Bundle args = new Bundle();
                        args.putString("goods_uuid", goodsUuid);
                        args.putInt("shop_type_id", 5);
                        ActivityUtils.startActivity(args, CommentListActivity.class);
                    }

                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        super.a(response);
                        if (response.b() == 401) {
                            //未授权
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearUserInfo();
                            // Clearing loggedIn makes the login and buy paths send the user to
                            // LoginActivity on the next tap.
                            loggedIn = false;
                            authToken = "";
                        }
                    }
                });
    }

    /**
     * Reads back the share type, channel and source uuid stored by the share board click. Keys
     * never written fall back to 0 or an empty string.
     */
    private void requestShareAward() {
        Log.i("LOG", "run shareAward");
        SharedPreferences spShare = getSharedPreferences("sp_share", Context.MODE_PRIVATE);
        e.e.a.b_2.<ApiResponse<String>>f("https://www.lessons.example/api/v1/shareAward")
                .tag(this)
                .params("share_type", spShare.getInt("share_type", 0))
                .params("share_channel", spShare.getInt("share_channel", 0))
                .params("share_source_uuid", spShare.getString("share_source_uuid", ""))
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void b(f_2<ApiResponse<String>> response) {

                    }

                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        // On a 401 both stored tokens are removed and a re-login toast is shown;
                        // the thank-you toast follows whatever the response code.
                        if (response.b() == 401) {
                            //未授权，清除登录凭证
                            SPUtils.getInstance().remove("access_token");
                            SPUtils.getInstance().remove("refresh_token");
                            ToastUtils.showShort("请重新登录后再试");
                        }
                        ToastUtils.showShort("感谢分享");
                    }
                });
    }
}
