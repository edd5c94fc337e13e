/*
 * Plays one lesson's audio through a bound MusicService and shows the lesson brief web page below
 * the player controls. onCreateView reads the uuid, url and title arguments, then initViews binds
 * the service, starts the lesson-info request and builds the AgentWeb page. When the service
 * connects, its listener's onPrepared hides the loading overlay, sets the time labels and seek
 * range, and starts progressUpdater, which re-posts itself on handler every 100 ms. Button clicks,
 * the comment listener and the service listener all act on musicService and keep playButton's icon
 * in step. onDestroy stops and releases playback, cancels the ticker and unbinds.
 */
package com.daltavio.ssjywjzapp.ui.fragment.lesson;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseBackFragment;
import com.daltavio.ssjywjzapp.bean.LessonInformation;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.services.MusicService;
import com.daltavio.ssjywjzapp.ui.activity.LessonActivity;
import com.daltavio.ssjywjzapp.ui.fragment.comment.CommentListFragment;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.lang.reflect.Field;

public class LessonAudioFragment extends BaseBackFragment implements View.OnClickListener {
    private String lessonId;

    private FrameLayout loadingLayout;
    private SeekBar progressBar;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private ImageButton restartButton;
    private ImageButton backButton;
    public ImageButton playButton;
    private ImageButton quickButton;
    private ImageButton moreButton;
    private String audioUrl;
    private String coverUrl;
    private String title;
    /**
     * Set in onServiceConnected and nulled in onServiceDisconnected; the click handlers and the
     * comment listener check it for null before use.
     */
    public MusicService musicService;
    /**
     * Becomes true only in onServiceConnected and is never reset, so onDestroy unbinds only when a
     * connection was actually made.
     */
    private boolean isBound = false;
    /**
     * Runs progressUpdater's ticks; removeCallbacks in onDestroy cancels whatever tick is pending.
     */
    private Handler handler = new Handler();
    private CommentListFragment commentFragment;
    private LinearLayout browserLayout;

    protected AgentWeb agentWeb;

    /**
     * Each tick needs both the service and its player. Without them it neither updates nor
     * reschedules, so the 100 ms chain ends. Example: at position 65000 ms the label reads
     * "00:01:05" and the seek bar progress is 65000, because setMax used the duration in
     * milliseconds.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (musicService != null && musicService.mediaPlayer != null) {
                // 更新进度条
               getActivity().runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       currentTimeText.setText(formatTime(musicService.mediaPlayer.getCurrentPosition()));
                       progressBar.setProgress(musicService.mediaPlayer.getCurrentPosition());

                   }
               });
               // The seek listener is set again on every tick; each new one replaces the previous
               // one on the bar.
               progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                   @Override
                   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                       // The fromUser check matters because each tick calls setProgress. Without
                       // it that programmatic change would also reach seekTo, and playback would
                       // jump on every update.
                       if (fromUser) {
                           musicService.mediaPlayer.seekTo(progressBar.getProgress());
                       }
                   }

                   @Override
                   public void onStartTrackingTouch(SeekBar seekBar) {

                   }

                   @Override
                   public void onStopTrackingTouch(SeekBar seekBar) {

                   }
               });
                // 每 100 毫秒更新一次进度条
                if (musicService != null) {
                    // Re-posting from inside run keeps the ticker going; only the first tick comes
                    // from onPrepared.
                    handler.postDelayed(progressUpdater, 100);
                }
            }
        }
    };



    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            isBound = true;
            // The cast requires the bound service to return MusicService.LocalBinder; any other
            // binder throws ClassCastException here.
            MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
            musicService = binder.getService();
            musicService.setListener(new MusicService.PlaybackListener() {
                @Override
                public void onPrepared() {
                    loadingLayout.setVisibility(View.GONE);
                    // 音频准备完成，可以更新进度条的最大值为音频的总时长
                    currentTimeText.setText(formatTime(musicService.mediaPlayer.getCurrentPosition()));
                    totalTimeText.setText(formatTime(musicService.mediaPlayer.getDuration()));
                    // The seek range is in milliseconds, so progress and getCurrentPosition share
                    // one unit.
                    progressBar.setMax(musicService.mediaPlayer.getDuration());

                    // 启动更新进度条的任务
                    handler.postDelayed(progressUpdater, 0);
                }

                @Override
                public void onComplete() {
                    // On completion the icon is set to pause_music_selector.
                    playButton.setImageResource(R.drawable.pause_music_selector);

                }

                @Override
                public void onBufferingUpdate2(int percent) {

                }

                @Override
                public void onControlAction() {
                    // The icon follows the player state: pause_music_selector while playing,
                    // play_music_selector otherwise.
                    if (musicService != null && musicService.mediaPlayer != null){

                        if (musicService.mediaPlayer.isPlaying()){
                            playButton.setImageResource(R.drawable.pause_music_selector);
                        }else {
                            playButton.setImageResource(R.drawable.play_music_selector);
                        }
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference also ends the progress chain at its next tick, since run
            // checks musicService first. isBound stays true, so onDestroy still unbinds.
            musicService = null;
        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_fragment_audio:
                // 返回按钮的点击事件处理逻辑
                if (musicService != null){
                    // The back control calls the service's rewind rather than leaving the screen.
                    musicService.rewind();
                }
                break;
            case R.id.iv_play_fragment_lesson_audio:
                // 播放按钮的点击事件处理逻辑
                if (musicService != null){
                    // The icon follows the value togglePlayback returns, not a separate query of the
                    // player.
                    if (musicService.togglePlayback()){
                        playButton.setImageResource(R.drawable.pause_music_selector);

                    }else {
                        playButton.setImageResource(R.drawable.play_music_selector);

                    }
                }
                break;
            case R.id.iv_restart_fragment_lesson_audio:
                // 重新播放按钮的点击事件处理逻辑
                //重新播放音频
                if (musicService != null){

                    // restart is called first, and only then is the player's isPlaying state read
                    // to pick the icon.
                    musicService.restart();
                    if (musicService.mediaPlayer.isPlaying()){
                        playButton.setImageResource(R.drawable.play_music_selector);
                    }


                }
                break;
            case R.id.iv_quick_fragment_lesson_audio:
                // 快进按钮的点击事件处理逻辑
                if (musicService != null){
                    // Skipping ahead is left entirely to MusicService.fastForward.
                    musicService.fastForward();
                }
                break;
        }
    }

    private void clearState(){
    }
    /**
     * Receives page progress events from AgentWeb but does nothing with them.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Logs each page start and otherwise keeps WebViewClient's default URL handling.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lesson_audio, container, false);
        Bundle bundle = this.getArguments();
        // The arguments must have been set, as newInstance does. Without them bundle is null and
        // getString throws NullPointerException.
        lessonId = bundle.getString("uuid");
        audioUrl = bundle.getString("url");
        title = bundle.getString("title");
        // initViews must run after the arguments are read, because the bind intent and the page
        // URL use audioUrl, title and lessonId.
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        if (musicService != null){
            // The service is stopped before its player is released, and both happen before
            // unbinding.
            musicService.stop();
            if (musicService.mediaPlayer != null) {
                musicService.mediaPlayer.release();
            }
        }
        // Dropping the pending tick keeps progressUpdater from reading the player after release.
        handler.removeCallbacks(progressUpdater);
        if (isBound) {
            getActivity().unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // agentWeb is created in initViews, so the lifecycle forwarding here and in onResume and
        // onDestroyView relies on onCreateView having run.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        agentWeb.getWebLifeCycle().onDestroy();
        try {
            // 通过反射重置 mChildFragmentManager
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        super.onDestroyView();
    }

    private void initViews(View view) {
        loadingLayout = view.findViewById(R.id.fl_loading);
        progressBar = view.findViewById(R.id.sb_fragment_lesson_audio);
        currentTimeText = view.findViewById(R.id.tv_usetime_fragment_lesson_audio);
        totalTimeText = view.findViewById(R.id.tv_alltime_fragment_lesson_audio);
        restartButton = view.findViewById(R.id.iv_restart_fragment_lesson_audio);
        backButton = view.findViewById(R.id.iv_back_fragment_audio);
        playButton = view.findViewById(R.id.iv_play_fragment_lesson_audio);
        quickButton = view.findViewById(R.id.iv_quick_fragment_lesson_audio);
        moreButton = view.findViewById(R.id.iv_more_fragment_lesson_audio);
        // Only four controls get click listeners; onClick switches on their ids.
        restartButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        quickButton.setOnClickListener(this);
        Intent intent = new Intent(getActivity(), MusicService.class);
        intent.putExtra(MusicService.EXTRA_URL, audioUrl);
        intent.putExtra(MusicService.EXTRA_TITLE, title);
        intent.putExtra(MusicService.EXTRA_IS_PLAYING, true);
        // BIND_AUTO_CREATE creates the service if it isn't running. The binder comes back later in
        // onServiceConnected, not during this call, so musicService is still null when initViews
        // returns.
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);


        browserLayout = view.findViewById(R.id.lesson_audio_browser);
        browserLayout = view.findViewById(R.id.lesson_audio_browser);
        // The request is asynchronous; coverUrl is set only when its callback fires.
        loadLessonInfo(view.getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        // The page is attached to browserLayout and filling it. It has AgentWeb's default progress
        // indicator, a custom main-frame error layout, strict security, parallel downloads with a
        // notification icon, a prompt before other pages are opened and interception of unknown
        // URL schemes. It then loads the lesson brief page for lessonId.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(browserLayout, params)
                .useDefaultIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.strict)
                .openParallelDownload()
                .setNotifyIcon(R.drawable.ic_file_download_black_24dp)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownScheme()
                .createAgentWeb()
                .ready()
                .go("https://www.lessons.example/lesson_brief/" + lessonId);


        ((LessonActivity) getActivity()).commentFragment.setCommentClickListener(new CommentListFragment.CommentClickListener() {
            @Override
            public void onComment() {
                if (musicService != null && musicService.mediaPlayer != null){

                    // togglePlayback is called only while the player reports playing, so opening
                    // comments can pause audio but never start it.
                    if (musicService.mediaPlayer.isPlaying()) {
                        musicService.togglePlayback();
                        playButton.setImageResource(R.drawable.pause_music_selector);
                    }
                }
            }
        });
    }

    protected void showCover(Context context) {
        // Returns when the fragment is detached, since Glide.with needs an activity.
        if (getActivity() == null) {
            return;
        }
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (getActivity() != null) {
            // Glide loads the image at coverUrl into a newly created ImageView with CENTER_CROP
            // scaling.
            Glide.with(getActivity())
                    .load(coverUrl)
                    .into(imageView);
        }
    }

    public LessonAudioFragment() {
        // Required empty public constructor
    }

    /**
     * The keys "uuid", "url" and "title" are the same ones onCreateView reads back.
     */
    public static LessonAudioFragment newInstance(String uuid, String url, String title) {
        LessonAudioFragment fragment = new LessonAudioFragment();
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        args.putString("url", url);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    public String formatTime(long milliseconds) {
        // Integer division drops milliseconds. Example: 3725000 ms gives 3725 s, which is 1 hour,
        // 2 minutes and 5 seconds, shown as "01:02:05". 125000 ms gives "00:02:05".
        int totalSeconds = (int) (milliseconds / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours   = totalSeconds / 3600;

        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            // This branch runs only when hours is 0, so the fixed 0 matches and the output stays
            // hh:mm:ss.
            return String.format("%02d:%02d:%02d", 0, minutes, seconds);
        }
    }

    private void loadLessonInfo(Context context){
        // The request is tagged with this fragment and carries the lesson uuid as a parameter.
        b_2.<ApiResponse<LessonInformation>>f("https://www.lessons.example/api/v1/getLessonContent")
                .tag(this)
                .params("uuid", lessonId)
                .execute(new JsonCallback<ApiResponse<LessonInformation>>() {
                    @Override
                    public void b(f_2<ApiResponse<LessonInformation>> response) {
                        // Callback b expects non-null data; the cover path from getTop_pic is
                        // prefixed with the site root before showCover runs.
                        LessonInformation lessonInfo = response.a().data;
                        coverUrl = "https://www.lessons.example"+lessonInfo.getTop_pic();
                        showCover(context);
                    }

                    @Override
                    public void a(f_2<ApiResponse<LessonInformation>> response) {
                    }
                });
    }

}
