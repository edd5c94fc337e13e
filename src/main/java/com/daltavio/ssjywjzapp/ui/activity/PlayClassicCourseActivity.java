/*
 * Plays one paid audio lesson and sells access to it. On creation the screen requests the lesson
 * content and the course price. The lesson reply binds MusicService to the lesson's audio, and
 * from then on the playback buttons, the seek bar and a repeating progress task all act on the
 * bound service's mediaPlayer. Each resume asks the server about the user's course and lesson,
 * then shows or hides the price bar, hadGoView and the purchase overlay from the reply's i()
 * value. A free-trial window in the lesson data can also hide the overlay. Buy and comment actions
 * need a stored access token and pause playback before opening another screen.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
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
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.PrettyCoursePrice;
import com.daltavio.ssjywjzapp.bean.PrettyLessonContent;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.constant.ShopType;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.services.MusicService;
import com.daltavio.ssjywjzapp.ui.fragment.classicdetail.ClassicCourseDetailFragment;
import com.daltavio.ssjywjzapp.ui.fragment.comment.CommentListFragment;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.e.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One click handler serves every control. onClick dispatches on the view id, so a view given this
 * listener without a matching case falls through to the empty default branch and does nothing.
 */
public class PlayClassicCourseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * initBeforeCreate reads the value under this key into lessonUuid. The lesson, purchase and
     * comment requests then send it, and the detail and teacher page addresses have it appended.
     */
    public static final String EXTRA_LESSON_URL = "KEY_URL_CLASSICLESSON";

    private LinearLayout buyOneLayout;
    private LinearLayout buyAllLayout;

    /**
     * initBeforeCreate replaces this empty string with the intent extra. If the extra is absent
     * the field becomes null, and string concatenation puts the text null into the page addresses.
     */
    private String lessonUuid = "";

    private ImageButton commentButton;
    private TextView titleView;
    private View overlayView;
    private LinearLayout priceLayout;
    private FrameLayout loadingLayout;

    private ImageView backImage;
    private TextView backText;
    private SeekBar seekBar;
    private TextView usedTimeView;
    private TextView totalTimeView;
    private ImageButton restartButton;
    private ImageButton rewindButton;
    private ImageButton playButton;
    private ImageButton fastForwardButton;
    private ImageButton moreButton;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private ClassicCourseDetailFragment detailFragment;
    private CommentListFragment commentFragment;

    private TextView buyOnePriceView;
    private TextView buyAllPriceView;
    private TextView hadGoView;

    /**
     * Set only by loadLessonContent's b handler and null until that reply arrives. While it is
     * null, the buy-one click opens the paying screen without a uuid or price.
     */
    private PrettyLessonContent lesson;
    /**
     * Written by each loadCoursePrice b reply, even when the data is null. While it is null, the
     * buy-all click sends no uuid or price to the paying screen.
     */
    private PrettyCoursePrice coursePrice;

    private MusicService musicService;
    private String audioUrl;
    /**
     * Turns true in onServiceConnected and is never reset. onDestroy unbinds only when it is true,
     * because unbindService on a connection that was never bound throws IllegalArgumentException.
     */
    private boolean serviceBound = false;

    /**
     * True only when the lesson's is_free_limit is 1 and the current time lies strictly between
     * its free_begin and free_end dates.
     */
    private boolean freeTrial = false;

    /**
     * Reloaded from SPUtils on every onResume, and set to an empty string by any 401 reply. A null
     * or empty value sends buy and comment clicks to LoginActivity instead.
     */
    private String accessToken;

    /**
     * Field initializers run while the activity is constructed on the main thread, so this handler
     * and progressRunnable update views on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * This task reschedules itself every 100 ms for as long as musicService is non-null, even
     * while paused. It only updates the views while the player is playing. It stops once
     * onServiceDisconnected clears musicService or onDestroy removes its pending posts.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (musicService != null) {
                if (musicService.mediaPlayer != null && musicService.mediaPlayer.isPlaying()) {
                    usedTimeView.setText(formatTime(musicService.mediaPlayer.getCurrentPosition()));
                    seekBar.setProgress(musicService.mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, 100);
            }
        }
    };

    /**
     * Receives the MusicService binder after loadLessonContent calls bindService. Until then
     * musicService is null, which is why every control checks it before use.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            serviceBound = true;
            MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
            musicService = binder.getService();
            // The listener keeps the play icon, the time labels and the seek bar in step with
            // events the service raises on its own, not only with taps on this screen.
            musicService.setListener(new MusicService.PlaybackListener() {
                @Override
                public void onControlAction() {
                    // Reads the player state after the action, so the icon follows what the player
                    // is actually doing instead of flipping blindly.
                    if (musicService != null && musicService.mediaPlayer != null) {
                        if (musicService.mediaPlayer.isPlaying()) {
                            playButton.setImageResource(R.drawable.pause_music_selector);
                        } else {
                            playButton.setImageResource(R.drawable.play_music_selector);
                        }
                    }
                }

                // The seek bar's max is the duration in milliseconds, so progress values and
                // seekTo positions share one unit. The seek listener is attached only here, so a
                // drag made before preparation seeks nothing.
                @Override
                public void onPrepared() {
                    Log.i("LOG", "onPrepared ccc");
                    loadingLayout.setVisibility(View.GONE);
                    usedTimeView.setText(formatTime(musicService.mediaPlayer.getCurrentPosition()));
                    totalTimeView.setText(formatTime(musicService.mediaPlayer.getDuration()));

                    seekBar.setMax(musicService.mediaPlayer.getDuration());
                    seekBar.setProgress(musicService.mediaPlayer.getCurrentPosition());

                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Only drags report fromUser true. The setProgress calls from
                            // progressRunnable and onPrepared report false and so never feed back
                            // into seekTo.
                            if (fromUser) {
                                // The label takes the position from before the seek, so it shows
                                // the old time until progressRunnable's next tick, and that tick
                                // only comes while the player is playing.
                                usedTimeView.setText(formatTime(musicService.mediaPlayer.getCurrentPosition()));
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
                public void onComplete() {
                    playButton.setImageResource(R.drawable.pause_music_selector);
                }

                @Override
                public void onBufferingUpdate2(int percent) {

                }
            });
        }

        // Only clears musicService. serviceBound stays true, so onDestroy still calls
        // unbindService.
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            musicService = null;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playclassiccourse;
    }

    /**
     * Every view is looked up first, because the request callbacks and click handlers started
     * below write to these fields. Then both requests start, the pager and listeners are wired,
     * and the two fragments the adapter hands out are created.
     */
    @Override
    protected void initBeforeCreate() {
        lessonUuid = getIntent().getStringExtra(EXTRA_LESSON_URL);

        buyOneLayout = findViewById(R.id.ll_buyone);
        buyAllLayout = findViewById(R.id.ll_buyall);
        commentButton = findViewById(R.id.ib_comment_activity_playclassiccourse);

        titleView = findViewById(R.id.tv_title_activity_playclassic);
        overlayView = findViewById(R.id.view_activity_playclassic);
        priceLayout = findViewById(R.id.ll_price_activity_playclassic);
        loadingLayout = findViewById(R.id.fl_loading);

        backImage = findViewById(R.id.iv_back_activity_playclassic);
        backText = findViewById(R.id.tv_back_activity_playclassic);

        seekBar = findViewById(R.id.sb_activity_playclassiccourse);
        usedTimeView = findViewById(R.id.tv_usetime_activity_playclassiccourse);
        totalTimeView = findViewById(R.id.tv_alltime_activity_playclassiccourse);
        restartButton = findViewById(R.id.iv_restart_activity_playclassiccourse);
        rewindButton = findViewById(R.id.iv_back_fragment_playclassiccourse);
        playButton = findViewById(R.id.iv_play_activity_playclassiccourse);
        fastForwardButton = findViewById(R.id.iv_quick_activity_playclassiccourse);
        moreButton = findViewById(R.id.iv_more_activity_playclassiccourse);

        tabLayout = findViewById(R.id.tab_activity_playclassic);
        viewPager = findViewById(R.id.vp_content_activity_playclassic);
        buyOnePriceView = findViewById(R.id.tv_buyone_activity_playclassic);
        buyAllPriceView = findViewById(R.id.tv_buyall_activity_playclassic);
        hadGoView = findViewById(R.id.tv_hadgo_activity_playclassic);

        // Both requests finish through callbacks that can arrive after this method returns. The
        // lesson reply is the only place the music service gets bound.
        loadLessonContent(lessonUuid);

        loadCoursePrice();

        // getItem returns detailFragment and commentFragment, which are assigned further down in
        // this method. Both must be created within this method, before the pager first asks for
        // pages.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tabLayout.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.sienna)));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.sienna));
        tabLayout.setupWithViewPager(viewPager);

        overlayView.setOnClickListener(this);

        backImage.setOnClickListener(this);
        backText.setOnClickListener(this);

        restartButton.setOnClickListener(this);
        rewindButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        fastForwardButton.setOnClickListener(this);

        buyOnePriceView.setOnClickListener(this);
        buyAllPriceView.setOnClickListener(this);

        buyOneLayout.setOnClickListener(this);
        buyAllLayout.setOnClickListener(this);

        commentButton.setOnClickListener(this);

        // Keeps up to four pages on each side of the current one attached, so switching tabs does
        // not tear down and rebuild their content.
        viewPager.setOffscreenPageLimit(4);

        // The detail page address is the lesson uuid appended to the describe page address. Its
        // comment callback moves the pager to position 2, which getItem maps to commentFragment.
        detailFragment = ClassicCourseDetailFragment.newInstance("https://www.lessons.example/lesson_describe/" + lessonUuid);
        detailFragment.setCommentListener(new ClassicCourseDetailFragment.CommentListener() {
            @Override
            public void onComment() {
                viewPager.setCurrentItem(2);
            }
        });
        // The 6 matches the shop_type_id that the buy handlers and checkCanComment put in their
        // bundles.
        commentFragment = CommentListFragment.newInstance(lessonUuid, 6);
        commentFragment.setCommentClickListener(new CommentListFragment.CommentClickListener() {
            @Override
            public void onComment() {
                // Runs the same pause-then-set-icon step the buy handlers use, and only when the
                // player is currently playing.
                if (musicService != null && musicService.mediaPlayer != null) {
                    if (musicService.mediaPlayer.isPlaying()) {
                        musicService.togglePlayback();
                        playButton.setImageResource(R.drawable.pause_music_selector);
                    }
                }
            }
        });
    }

    /**
     * Called on every resume. An "empty" i() in the b reply shows the price bar and reloads the
     * price. Any other value hides both the price bar and the purchase overlay.
     */
    private void loadUserCourse() {
        e.e.a.b_2.<ApiResponse<String>>f("https://www.lessons.example/api/v1/getUserPrettyCourse")
                .tag(this)
                .cacheMode(b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        super.a(response);

                        // The a handler also shows the price bar and reloads the price, so the bar
                        // is visible whichever way this request ends.
                        priceLayout.setVisibility(View.VISIBLE);
                        loadCoursePrice();

                        // The same block closes each request's a handler. It passes on a
                        // LogoutEvent, clears stored login info through UserUtils, and resets the
                        // inherited loggedIn flag and accessToken. After that, the next buy or
                        // comment click goes to LoginActivity.
                        if (response.b() == 401) {
                            LogoutEvent event = new LogoutEvent();
                            e.f.a.f_2.a().a(event);

                            UserUtils.clearLoginInfo();

                            loggedIn = false;
                            accessToken = "";
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {

                        Log.i("LOG", "empty=" + response.i());

                        if (response.i().equals("empty")) {
                            priceLayout.setVisibility(View.VISIBLE);

                            loadCoursePrice();
                        } else {
                            priceLayout.setVisibility(View.GONE);
                            overlayView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Loads the whole-course price. Only the b handler changes the screen, by writing the course
     * wallet price into the buy-all label.
     */
    private void loadCoursePrice() {
        e.e.a.b_2.<ApiResponse<PrettyCoursePrice>>f("https://www.lessons.example/api/v1/getPrettyCourse")
                .tag(this)
                .cacheMode(b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<PrettyCoursePrice>>() {
                    @Override
                    public void a(f_2<ApiResponse<PrettyCoursePrice>> response) {
                        super.a(response);

                        if (response.b() == 401) {
                            LogoutEvent event = new LogoutEvent();
                            e.f.a.f_2.a().a(event);

                            UserUtils.clearLoginInfo();

                            loggedIn = false;
                            accessToken = "";
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<PrettyCoursePrice>> response) {
                        // If data is null, coursePrice becomes null and the label keeps whatever
                        // text it had before.
                        coursePrice = response.a().data;

                        if (coursePrice != null) {
                            buyAllPriceView.setText(coursePrice.getCourse_wallet_price() + "元");
                        }

                    }
                });
    }

    /**
     * Runs on every resume with the lesson uuid. An "empty" i() hides hadGoView and leaves the
     * buy-one bar as it was. Any other value shows hadGoView and hides the buy-one bar and the
     * overlay.
     */
    private void checkLessonPurchased() {
        e.e.a.b_2.<ApiResponse<String>>f("https://www.lessons.example/api/v1/judgeUserPrettyLesson")
                .tag(this)
                .cacheMode(b_2.NO_CACHE)
                .params("uuid", lessonUuid)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        super.a(response);

                        // The a handler falls back to the not-owned layout, with hadGoView hidden
                        // and the buy-one bar shown, before the shared 401 steps.
                        hadGoView.setVisibility(View.GONE);
                        buyOneLayout.setVisibility(View.VISIBLE);

                        Log.i("LOG", "empty=" + response.i());

                        if (response.b() == 401) {
                            LogoutEvent event = new LogoutEvent();
                            e.f.a.f_2.a().a(event);

                            UserUtils.clearLoginInfo();

                            loggedIn = false;
                            accessToken = "";
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        Log.i("LOG", "empty=" + response.i());

                        if (response.i().equals("empty")) {
                            hadGoView.setVisibility(View.GONE);
                        } else {
                            hadGoView.setVisibility(View.VISIBLE);
                            buyOneLayout.setVisibility(View.GONE);

                            overlayView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Splits milliseconds into whole seconds, minutes within the hour and hours. For example,
     * 3,725,000 ms is 3725 s, which gives 1 h, 2 min and 5 s and prints 01:02:05. 65,000 ms prints
     * 00:01:05. Fractions are dropped, so 999 ms prints 00:00:00.
     */
    public String formatTime(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // Both branches produce the same three-field layout. The second one simply writes zero
        // hours.
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d:%02d", 0, minutes, seconds);
    }

    /**
     * Both ownership requests run on every resume, so coming back from the paying screen refreshes
     * the overlay, the price bar and hadGoView. Their replies arrive after the token below is
     * read, so a 401 reply clears the fresh token.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadUserCourse();

        checkLessonPurchased();

        accessToken = SPUtils.getInstance().getString("access_token", "");
    }

    /**
     * Removes the pending progress posts first, so the task stops running against a finishing
     * activity. Then it stops playback and unbinds, and the audio ends together with the screen.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressRunnable);

        if (musicService != null) {
            musicService.stop();
        }

        if (serviceBound) {
            unbindService(serviceConnection);
        }

        super.onDestroy();
    }

    /**
     * When the b reply has lesson data, this binds MusicService to the lesson's audio, applies the
     * free-trial window, and fills in the buy-one price and the title. If the data is null, none
     * of this happens and the playback controls keep doing nothing.
     */
    private void loadLessonContent(String uuid) {
        e.e.a.b_2.<ApiResponse<PrettyLessonContent>>f("https://www.lessons.example/api/v1/getPrettyLessonContent")
                .tag(this)
                .cacheMode(b_2.NO_CACHE)
                .params("uuid", uuid)
                .execute(new JsonCallback<ApiResponse<PrettyLessonContent>>() {
                    @Override
                    public void a(f_2<ApiResponse<PrettyLessonContent>> response) {
                        super.a(response);
                        if (response.b() == 401) {
                            LogoutEvent event = new LogoutEvent();
                            e.f.a.f_2.a().a(event);

                            UserUtils.clearLoginInfo();

                            loggedIn = false;
                            accessToken = "";
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<PrettyLessonContent>> response) {
                        lesson = response.a().data;
                        if (lesson != null) {
                            // The lesson's audio path is appended to the fixed host with no
                            // separator added.
                            audioUrl = "https://oss.lessons.example" + lesson.getAudio_url();

                            Intent playIntent = new Intent(PlayClassicCourseActivity.this, MusicService.class);
                            playIntent.putExtra(MusicService.EXTRA_URL, audioUrl);
                            playIntent.putExtra(MusicService.EXTRA_TITLE, lesson.getTitle());
                            playIntent.putExtra(MusicService.EXTRA_IS_PLAYING, false);
                            // The not-playing flag is passed with the address and title.
                            // BIND_AUTO_CREATE creates the service if needed, and the connection
                            // callbacks then set musicService.
                            bindService(playIntent, serviceConnection, BIND_AUTO_CREATE);

                            // TimeUtils.string2Date parses free_begin and free_end. Because after
                            // and before are strict, the check fails at either exact instant. When
                            // the window is open, the purchase overlay is hidden.
                            if (lesson.getIs_free_limit() == 1 && TimeUtils.getNowDate().after(TimeUtils.string2Date(lesson.getFree_begin()))
                                    && TimeUtils.getNowDate().before(TimeUtils.string2Date(lesson.getFree_end()))) {
                                freeTrial = true;

                                overlayView.setVisibility(View.GONE);
                            }

                            // Shows the lesson's wallet price string as returned, followed by the
                            // yuan sign.
                            buyOnePriceView.setText(lesson.getWallet_price() + "元");

                            titleView.setText(lesson.getTitle());

                        }
                    }
                });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play_activity_playclassiccourse:
                if (musicService != null) {
                    // Each press posts progressRunnable with no delay before toggling, so the time
                    // label and seek bar follow the player. togglePlayback's return value picks
                    // the icon.
                    handler.postDelayed(progressRunnable, 0);
                    if (musicService.togglePlayback()) {
                        playButton.setImageResource(R.drawable.pause_music_selector);
                    } else {
                        playButton.setImageResource(R.drawable.play_music_selector);
                    }
                }
                break;
            case R.id.iv_back_fragment_playclassiccourse:
                if (musicService != null) {
                    musicService.rewind();
                }
                break;
            case R.id.iv_restart_activity_playclassiccourse:
                if (musicService != null) {
                    musicService.restart();
                    if (musicService.mediaPlayer.isPlaying()) {
                        playButton.setImageResource(R.drawable.play_music_selector);
                    }
                }
                break;
            case R.id.iv_quick_activity_playclassiccourse:
                if (musicService != null) {
                    musicService.fastForward();
                }
                break;
            // The buy-all price text and its enclosing bar share this branch. Without a token the
            // user goes to LoginActivity. Otherwise playback is paused if it is running, and the
            // paying screen opens with the course uuid and price.
            case R.id.tv_buyall_activity_playclassic:
            case R.id.ll_buyall:
                if (null == accessToken || "".equals(accessToken)) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    if (musicService != null && musicService.mediaPlayer != null) {
                        if (musicService.mediaPlayer.isPlaying()) {
                            musicService.togglePlayback();
                            playButton.setImageResource(R.drawable.pause_music_selector);
                        }
                    }

                    Bundle bundle = new Bundle();
                    if (coursePrice != null) {
                        bundle.putString("KEY_UUID_COURSELESSON", coursePrice.getUuid());
                        bundle.putString("KEY_PRICE_COURSELESSON", coursePrice.getCourse_wallet_price());
                    }
                    bundle.putBoolean("isPrettyLesson", true);
                    bundle.putInt("shop_type_id", 6);
                    // is_catalog is 1 here and 0 in the buy-one case. Apart from the uuid and
                    // price, it is the only bundle value that differs between the two purchases.
                    bundle.putInt("is_catalog", 1);

                    ActivityUtils.startActivity(bundle, ClassicCoursePayingActivity.class);
                }
                break;
            case R.id.tv_buyone_activity_playclassic:
            // Same flow as buy-all, but with the lesson's uuid and wallet price. Both keys are
            // left out while lesson is still null.
            case R.id.ll_buyone:
                if (null == accessToken || "".equals(accessToken)) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    if (musicService != null && musicService.mediaPlayer != null) {
                        if (musicService.mediaPlayer.isPlaying()) {
                            musicService.togglePlayback();
                            playButton.setImageResource(R.drawable.pause_music_selector);
                        }
                    }

                    Bundle bundle = new Bundle();
                    if (lesson != null) {
                        bundle.putString("KEY_UUID_COURSELESSON", lesson.getUuid());
                        bundle.putString("KEY_PRICE_COURSELESSON", lesson.getWallet_price());
                    }
                    bundle.putBoolean("isPrettyLesson", true);
                    bundle.putInt("shop_type_id", 6);
                    bundle.putInt("is_catalog", 0);

                    ActivityUtils.startActivity(bundle, ClassicCoursePayingActivity.class);
                }
                break;
            // The overlay stays visible until a purchase reply or the free-trial window hides it.
            // Tapping it only shows a short toast saying the course has not been bought yet.
            case R.id.view_activity_playclassic:
                ToastUtils.showShort("您还未购买该课程！");
                break;
            case R.id.tv_back_activity_playclassic:
            case R.id.iv_back_activity_playclassic:
                finish();
                break;
            // Without a token the user goes to LoginActivity. Otherwise checkCanComment asks the
            // server, and CommentActivity opens only from its b handler.
            case R.id.ib_comment_activity_playclassiccourse:
                if (null == accessToken || "".equals(accessToken)) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    checkCanComment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The titles come from the classiccourse_tabs string array, and their count sets the page
     * count. Position 0 is detailFragment, position 1 is a teacher page built from the lesson
     * uuid, and every higher position returns the same commentFragment.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        final ArrayList<String> titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.classiccourse_tabs)));

        private final int pageCount = titles.size();

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return detailFragment;
            } else if (position == 1) {
                // Builds a new fragment each time it is called. FragmentPagerAdapter calls getItem
                // only when no fragment for that position is already in the fragment manager.
                return ClassicCourseDetailFragment.newInstance("https://www.lessons.example/teacher_show/" + lessonUuid);
            } else {
                return commentFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Sends lessonUuid as goods_uuid together with ShopType.COURSE's index. The a handler runs
     * only the shared 401 steps.
     */
    private void checkCanComment() {
        e.e.a.b_2.<ApiResponse<String>>f("https://www.lessons.example/api/v1/is_user_can_comment")
                .tag(this)
                .params("goods_uuid", lessonUuid)
                .params("shop_type_id", ShopType.COURSE.getIndex())
                .cacheMode(b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        super.a(response);
                        if (response.b() == 401) {
                            LogoutEvent event = new LogoutEvent();
                            e.f.a.f_2.a().a(event);

                            UserUtils.clearLoginInfo();

                            loggedIn = false;
                            accessToken = "";
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        // Pauses playback if it is running before leaving, the same step the buy
                        // handlers take.
                        if (musicService != null && musicService.mediaPlayer != null) {
                            if (musicService.mediaPlayer.isPlaying()) {
                                musicService.togglePlayback();
                                playButton.setImageResource(R.drawable.pause_music_selector);
                            }
                        }

                        // CommentActivity gets this lesson's uuid and shop type 6, with
                        // isFromCourse true.
                        Bundle bundle = new Bundle();
                        bundle.putString("goods_uuid", lessonUuid);
                        bundle.putInt("shop_type_id", 6);
                        //直接评论
                        bundle.putBoolean("isFromCommentList", false);
                        bundle.putBoolean("isFromCourse", true);
                        ActivityUtils.startActivity(bundle, CommentActivity.class);
                    }
                });
    }

}
