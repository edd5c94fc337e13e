/*
 * Plays one lesson's video in a StandardGSYVideoPlayer above the lesson brief web page.
 * onCreateView reads the uuid and url arguments, and initViews starts the lesson-info request and
 * builds the AgentWeb page. Player setup waits for the request: callback b stores coverUrl and
 * then calls initVideoPlayer, which configures thumbnail, orientation handling and callbacks. The
 * callback l sets isPrepared, which gates how configuration changes are handed to the player.
 * onDestroyView releases the web view, the active player and the orientation listener.
 */
package com.daltavio.ssjywjzapp.ui.fragment.lesson;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.shuyu.gsyvideoplayer.f.a;
import com.shuyu.gsyvideoplayer.g.b_2;
import com.shuyu.gsyvideoplayer.g.g_2;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseBackFragment;
import com.daltavio.ssjywjzapp.bean.LessonInformation;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.response.ApiResponse;

import e.e.a.m.f_2;

public class LessonVideoFragment extends BaseBackFragment{

    protected AgentWeb agentWeb;
    /**
     * Set only in the player's l callback. Until then onConfigurationChanged leaves the player
     * alone, and by then orientationUtils already exists.
     */
    private boolean isPrepared;
    private boolean isFirstVisible;
    private boolean isInFullscreen;
    private String lessonId;
    private String videoUrl;
    private String coverUrl;
    private StandardGSYVideoPlayer videoPlayer;
    private OrientationUtils orientationUtils;
    private LinearLayout browserLayout;


    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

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

    private void initViews(View view){
        videoPlayer = view.findViewById(R.id.video_player);
        browserLayout = view.findViewById(R.id.lesson_video_browser);
        loadLessonInfo(view.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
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
    }
    /**
     * When a full-window player exists it is the one in use, so callers act on it instead of the
     * inline view.
     */
    private GSYVideoPlayer getCurrentPlayer() {
        if (videoPlayer.getFullWindowPlayer() != null) {
            return videoPlayer.getFullWindowPlayer();
        }
        return videoPlayer;
    }

    /**
     * 隐藏顶部标题栏
     */
    private void hideTopBar(){
        // Hides both the title text and the back button drawn by the player itself.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Changes reach the player only after isPrepared and while isInFullscreen is false.
        if (isPrepared) {
            if (!isInFullscreen) {
                videoPlayer.onConfigurationChanged(getActivity(), newConfig, orientationUtils, true, true);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lesson_video, container, false);
        Bundle bundle = this.getArguments();
        lessonId = bundle.getString("uuid");
        videoUrl = bundle.getString("url");
        // initViews needs lessonId set first, because both the request and the page URL use it.
        initViews(view);
        return view;
    }

    @Override
    public void onPause() {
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
        // Releasing through getCurrentPlayer frees the full-window player when one is showing,
        // otherwise the inline one.
        if (videoPlayer != null) {
            getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        super.onDestroyView();
    }

    protected void initVideoPlayer(Context context){
        // Returns when the fragment is detached, because OrientationUtils and Glide both need the
        // activity.
        if (getActivity() == null) {
            return;
        }
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (getActivity() != null) {
            Glide.with(getActivity())
                    .load(coverUrl)
                    .into(imageView);
        }
        // 隐藏顶部标题栏
        hideTopBar();
        // 初始化 orientationUtils
        orientationUtils = new OrientationUtils(getActivity(), videoPlayer);
        // Stays off until the l callback enables it, and the lock listener can turn it off again.
        orientationUtils.setEnable(false); // 默认不启用方向感应

        // 配置视频播放器
        a gsyVideoOption = new a();
        // The options are applied to videoPlayer by build at the end of the chain. Touch gestures
        // are on, auto-rotation and landscape lock are off, seek ratio is 1 and playback does not
        // cache the stream.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setVideoTitle("测试视频")
                .setVideoAllCallBack(new b_2() {
                    @Override
                    public void d(String url, Object... objects) {
                        super.d(url, objects);
                    }

                    @Override
                    public void h(String url, Object... objects) {
                        super.h(url, objects);
                    }

                    @Override
                    public void i(String url, Object... objects) {
                        // After the superclass call, i logs its first two extra arguments. It then
                        // calls backToProtVideo when orientationUtils exists; that call is made
                        // with no other state check.
                        super.i(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void l(String url, Object... objects) {
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        // After the superclass call, orientation sensing is enabled and isPrepared
                        // is set, which lets onConfigurationChanged pass changes to the player.
                        super.l(url, objects);
                        /**
                         * 开启后支持全屏的时候自动旋转
                         */
                        orientationUtils.setEnable(true);
                        isPrepared = true;
                    }

                    @Override
                    public void m(String url, Object... objects) {
                        super.m(url, objects);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);

                    }
                })
                .setLockClickListener(new g_2() {
                    @Override
                    public void a(View view, boolean lock) {
                        // Locking turns orientation sensing off and unlocking turns it back on.
                        if (orientationUtils != null) {
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .setGSYVideoProgressListener(new com.shuyu.gsyvideoplayer.g.d_2() {
                    @Override
                    public void a(int progress, int secProgress, int currentPosition, int duration) {
                        // Only logs progress, secondary progress, position and duration; no UI is
                        // updated.
                        Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
                    }
                })
                .build(videoPlayer);

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveByClick is called first, then the player opens full-window using the
                // context captured from initViews.
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(context, true, true);
            }
        });
    }

    public LessonVideoFragment() {
        // Required empty public constructor
    }

    /**
     * The keys "uuid" and "url" are the ones onCreateView reads.
     */
    public static LessonVideoFragment newInstance(String uuid, String url) {
        LessonVideoFragment fragment = new LessonVideoFragment();
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadLessonInfo(Context context){
        // The request is tagged with this fragment and sends the lesson uuid. Callback b needs
        // non-null data, and callback a does nothing, so on that path the player is never
        // configured.
        e.e.a.b_2.<ApiResponse<LessonInformation>>f("https://www.lessons.example/api/v1/getLessonContent")
                .tag(this)
                .params("uuid", lessonId)
                .execute(new JsonCallback<ApiResponse<LessonInformation>>() {
                    @Override
                    public void b(f_2<ApiResponse<LessonInformation>> response) {
                        LessonInformation lessonInfo = response.a().data;
                        coverUrl = "https://www.lessons.example"+lessonInfo.getTop_pic();
                        // The player is configured only here, after coverUrl is known, so the
                        // thumbnail load has a URL.
                        initVideoPlayer(context);
                    }

                    @Override
                    public void a(f_2<ApiResponse<LessonInformation>> response) {
                    }
                });
    }
}
