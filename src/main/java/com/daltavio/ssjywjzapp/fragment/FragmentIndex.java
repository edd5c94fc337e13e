/*
 * Builds and refreshes the home screen: a rotating ad pager sized from the stored screen width,
 * two rows of menu buttons whose titles come from a stored item list, a circular grade menu that
 * chooses which question tags load, and lists of recommended articles and audio goods. Views are
 * looked up through the host activity once it exists, so setup starts in onActivityCreated, and
 * onResume calls refreshData to rebuild menus and reload data each time the screen returns.
 * Loading runs on new threads built from task classes that receive this fragment; showTopArticles
 * and showVoiceGoods turn result lists into views. Ad URLs come from the service when online,
 * otherwise from preference keys indexADCount, indexADUrlN and indexADIdN, otherwise from a fixed
 * default set, and the pager adapter reads whatever adImageUrls holds when it is bound.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.umeng.analytics.MobclickAgent;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.AdInfo;
import com.daltavio.ssjywjzapp.bean.ChildGrade;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.TopArticle;
import com.daltavio.ssjywjzapp.bean.VoiceGoods;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.helper.JsonUtil;
import com.daltavio.ssjywjzapp.netStateLib.NetStateCallback;
import com.daltavio.ssjywjzapp.netStateLib.NetStateEvents;
import com.daltavio.ssjywjzapp.netStateLib.NetStateReceiver;
import com.daltavio.ssjywjzapp.ui.AllColumnsActivity;
import com.daltavio.ssjywjzapp.ui.ArticleActivity;
import com.daltavio.ssjywjzapp.ui.ArticlesGradeActivity;
import com.daltavio.ssjywjzapp.ui.ColumnItemActivity;
import com.daltavio.ssjywjzapp.utils.ItemListStore;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;
import com.daltavio.ssjywjzapp.utils.TastyToaster;
import com.daltavio.ssjywjzapp.widget.AudioItem;
import com.daltavio.ssjywjzapp.widget.ImageTextButton;
import com.daltavio.ssjywjzapp.widget.SingleBigRecommend;
import com.daltavio.ssjywjzapp.widget.SingleSmallRecommend;
import com.daltavio.ssjywjzapp.widget.ThreeSmallRecommend;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.next.tagview.TagCloudView;

/**
 * 首页：广告轮播、栏目菜单、年级悬浮菜单、推荐文章与音频列表
 */

public class FragmentIndex extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ObservableScrollViewCallbacks{
    /**
     * Pull-to-refresh container, found in initViews; a pull calls onRefresh on this fragment.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Assigned in onAttach and used for preferences, connectivity checks and starting activities,
     * so it is null until the fragment is attached.
     */
    Context context;

    //页面中vars
    private ObservableScrollView scrollView;
    ImageTextButton newsButton;
    private ImageTextButton actionButton;
    private ImageTextButton qunaerButton;

    private ImageTextButton weekButton;

    private CircleImageView gradeMenuButton;

    TagCloudView questionTagCloud;
    TextView questionClassText;

    ImageTextButton parentCourseButton;
    private ImageTextButton exchangeScoreButton;

    /**
     * The two button rows below the ad pager; setupMenus sets both to the screen width and to 36%
     * of the ad height.
     */
    private LinearLayout staticMenu;
    private LinearLayout varMenu;

    /**
     * Four slots whose titles and icons are filled by position from the stored menu item names in
     * setupMenus.
     */
    ImageTextButton var1Button;
    ImageTextButton var2Button;
    ImageTextButton var3Button;
    ImageTextButton var4Button;

    private LinearLayout audioLayout;

    private LinearLayout recommendLayout;

    /**
     * Ad carousel; its size is set in onActivityCreated and its adapter is rebuilt by setupAdPager
     * on each initAds call.
     */
    private RollPagerView adPager;

    /**
     * Created lazily with a context by updateLoginState and then reused; the local of the same
     * name in onActivityCreated does not assign this field.
     */
    WXLoginInfo loginInfo;
    /**
     * Re-read from loginInfo on every updateLoginState call, so it reflects the state at the last
     * check.
     */
    boolean isLogin;
    String username;
    String userAvatar;
    /**
     * Created in initViews when online, or lazily in loadAds, and shared by the calls that need
     * the service.
     */
    WXAppService appService;

    /*当前用户数据*/
    private String userId;
    //屏幕宽度
    private int screenWidth;
    //广告页高度
    private int adHeight;
    //标记页面
    public static FragmentActivity activity;
    //自定义标签数据
    private static String[] gradeNames = new String[]{"","小学","中学","高中","幼儿","综合"};

    //菜单中item名
    private List menuItems = new ArrayList<>();
    //动态菜单列表
    private List<ImageTextButton> varButtons = new ArrayList<>();

    //网络监听
    protected NetStateCallback netStateListener;

    //广告数据列表
    List<AdInfo> adInfos = new ArrayList<>();
    //广告图片url列表
    private ArrayList<String> adImageUrls = new ArrayList<>();
    /**
     * Raw ad rows parsed from the service reply; loadAds reads each row's "Id" and "PicPath"
     * entries.
     */
    private ArrayList<Map<String,Object>> adMaps = new ArrayList<>();

    /**
     * openArticles reads element 0 as a Map with a "GradeId" entry and goes straight to the
     * article list only when this holds exactly one entry.
     */
    ArrayList gradeList = new ArrayList<>();
    /**
     * Passed whole to the grade picker screen as a parcelable list in openArticles.
     */
    ArrayList<ChildGrade> childGrades = new ArrayList<>();

    //右悬浮按钮
    FloatingActionMenu floatingMenu;

    //推荐文章标题
    String recommendArticleTitle = "推荐文章";

    //推荐文章列表
    List<TopArticle.ListBean> topArticles = new ArrayList<>();
    //语音商品列表
    List<VoiceGoods.VoiceBean> voiceGoods = new ArrayList<>();

    /**
     * Only inflates the layout; every later lookup goes through the activity rather than this
     * returned view, so lookups wait until onActivityCreated when the layout is attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index, container, false);
    }

    /**
     * Runs the one-time setup: title bar, sizes, views and listeners through initViews, ad pager
     * shape, then network listener, audio load, login check and ads unless the saved state flags a
     * conflict.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Stored in a static field, so the last created instance's activity is what any static
        // reader sees.
        activity = getActivity();

        // Configures the shared title bar: home title, a small right-side text that opens the
        // school summary, and the back control hidden.
        WxTop wxTop = new WxTop(activity);
        wxTop.getTitle().setText("首页");
        wxTop.getRight().setText("网校简介");
        wxTop.getRight().setTextSize(12);
        wxTop.getRet().setVisibility(View.GONE);
        wxTop.getRight().setOnClickListener(new SchoolSummaryClickListener(this));

        //取得当前屏幕宽度
        screenWidth = (Integer.parseInt(SharedPrefs.getString2(context, "screenWidth", "480")));
        // Width is kept as a string preference with "480" as fallback; the height uses a 0.5625
        // ratio, so 480 gives 270 and 1080 gives 607 after the int cast drops 607.5.
        adHeight = (int)(screenWidth * 0.5625f);

        recommendLayout = getActivity().findViewById(R.id.ll_recommend);

        // Only the user id is taken from this instance; login state itself is tracked through the
        // field by updateLoginState.
        WXLoginInfo loginInfo = new WXLoginInfo();
        userId = loginInfo.getId();

        //初始化页面vars
        this.initViews();

        //广告控件
        adPager = getActivity().findViewById(R.id.index_ad);
        //轮播大小
        LinearLayout.LayoutParams imageSize = (LinearLayout.LayoutParams) adPager.getLayoutParams();
        // Forces the pager to the full screen width and the derived ad height so all slides share
        // one shape.
        imageSize.width = screenWidth;
        imageSize.height = adHeight;
        adPager.setLayoutParams(imageSize);
        // Auto-advance delay comes from an integer resource, keeping the timing out of code.
        int rollInterval = getResources().getInteger(R.integer.roll_interval);
        adPager.setPlayDelay(rollInterval);
        //轮播指示器
        adPager.setHintView(new ColorPointHintView(context, Color.RED, Color.WHITE));

        // Loading is skipped only when state is restored with isConflict set to true; a fresh
        // start or a restore without the flag both run the block.
        if (savedInstanceState == null
                || !savedInstanceState.getBoolean("isConflict", false))
        {
            // The listener must exist before registration; onDestroyView passes whatever this
            // field holds to unregisterObserver.
            netStateListener = new NetStateListener(FragmentIndex.this);

            //异步加载语音商品
            loadVoiceGoods();

            // Registered after the audio load has started, so network change callbacks can reach
            // onNetworkChanged from here on.
            NetStateReceiver.registerObserver(netStateListener);

            //更新登录状态
            updateLoginState();

            //初始化广告区域
            initAds();
        }
    }

    /**
     * Creates the login info once with the current context, then refreshes isLogin on each call;
     * callers run it right before they test isLogin.
     */
    final void updateLoginState(){
        if (loginInfo == null)
            loginInfo = new WXLoginInfo(getContext());
        isLogin = loginInfo.isLogin();
    }

    /**
     * Order matters: loadAds must fill adImageUrls before setupAdPager binds a new adapter,
     * because the adapter's page count is the size of that list.
     */
    private void initAds(){
        //加载轮播列表
        loadAds();
        //设置轮播
        setupAdPager();
    }

    /**
     * Chooses the ad source: online with a non-negative status parses fresh rows; online with a
     * negative status uses cached keys when indexADUrl0 is set and the default set when it is
     * empty; offline falls to the cached keys.
     */
    private void loadAds(){
        String adCounts = SharedPrefs.getString2(context, "indexADCount", "5");
        String indexADUrl0 = SharedPrefs.getString2(context, "indexADUrl0", "");
        if (isNetworkConnected()){
            if (appService == null)
                appService = new WXAppService();

            // The service call runs on the calling thread; only a negative status is treated as an
            // unusable reply and sent to the fallbacks.
            ServiceStatus status = appService.GetAdPageList("1", 1, 8);
            if (status.getStatus() < 0){
                if (indexADUrl0.equals("")){
                    loadDefaultAds();
                }else{
                    loadCachedAds();
                }
            }else{
                try {
                    // Both lists are emptied before refilling, so repeated loads after network
                    // changes do not stack up old entries.
                    adMaps.clear();
                    adInfos.clear();
                    List<Map<String, Object>> adData = JsonUtil.toMapList(status.getMsgJsonArray());
                    adMaps.addAll(adData);
                    // The stored count lets loadCachedAds and the pager rebuild the same number of
                    // slots later without the network.
                    if (adMaps != null){
                        //设置广告图片数量
                        SharedPrefs.putString2(context, "indexADCount", String.valueOf(adMaps.size()));
                        //设置广告图片URL
                        for (int i = 0;i < adMaps.size();i++){
                            AdInfo endPageInfo = new AdInfo();
                            // Slot i's preference URL and id are rewritten when this check passes;
                            // the URL is the app center prefix plus the row's PicPath.
                            if (SharedPrefs.getString2(context, "indexADId" + i, "") != adMaps.get(i).get("Id")){
                                SharedPrefs.putString2(context, "indexADUrl" + i, Dict.AppCenterStringUrl + adMaps.get(i).get("PicPath"));
                                SharedPrefs.putString2(context, "indexADId" + i, (String) adMaps.get(i).get("Id"));
                            }
                            // Each AdInfo carries the full image URL and uses the ad's Id as its
                            // content.
                            endPageInfo.setUrl(Dict.AppCenterStringUrl + adMaps.get(i).get("PicPath"));
                            endPageInfo.setContent((String) adMaps.get(i).get("Id"));
                            adInfos.add(endPageInfo);
                        }
                        // The pager list is read back from the per-slot preference keys, so for
                        // three rows it holds indexADUrl0, indexADUrl1 and indexADUrl2.
                        ArrayList<String> indexAdUrls = new ArrayList<>();
                        for (int j = 0;j < adMaps.size();j++){
                            indexAdUrls.add(SharedPrefs.getString2(context, "indexADUrl" + j, ""));
                        }
                        // The field is replaced with a new list, not filled in place.
                        adImageUrls = indexAdUrls;
                    }
                }catch (Exception e){
                    // On a parse error adImageUrls keeps its previous list, while adMaps and
                    // adInfos may be empty or hold only part of the reply.
                    e.printStackTrace();
                }
            }
        }else if (!isNetworkConnected() && adCounts != "") {
            loadCachedAds();
        }else{
            loadDefaultAds();
        }
    }

    /**
     * A new adapter is built on every call, which is how a reload shows the latest URL list and
     * page count.
     */
    private void setupAdPager(){
        //广告栏 可点击 可滑动 的设置
        AdPagerAdapter adAdapter = new AdPagerAdapter(adPager);
        adPager.setAdapter(adAdapter);
        adPager.setOnItemClickListener(new BannerClickListener(this));
    }

    /**
     * Runs every time the screen becomes visible: reports resume to the analytics agent, folds the
     * grade menu, then reloads menus and data.
     */
    @Override
    public void onResume() {
        super.onResume();

        //友盟统计
        MobclickAgent.onResume(context);

        // floatingMenu is built in initViews during onActivityCreated, which runs before the first
        // onResume.
        floatingMenu.close(true);
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Folding the menu here keeps it from staying open over other screens.
        floatingMenu.close(true);

        //友盟统计
        MobclickAgent.onPause(context);
    }

    @Override
    public void onDestroyView() {
        // Removes the network observer before the view goes away so its callbacks stop touching
        // views that no longer exist.
        NetStateReceiver.unregisterObserver(netStateListener);
        super.onDestroyView();
    }

    //刷新界面数据
    private void refreshData(){
        // Menus are rebuilt first; grades, articles and audio are reloaded only when online, and
        // the floating menu and login data follow in either case.
        this.setupMenus();
        if (isNetworkConnected()){
            //取得用户年级
            loadUserGrades();
            //刷新推荐文章
            fetchTopArticles();
            //更新语音商品
            loadVoiceGoods();
        }
        // Replaces floatingMenu with a freshly built menu and reloads question tags for the saved
        // grade title.
        this.setupFloatingMenu();
        //更新登录状态
        this.updateLoginState();
        // When logged in the user's data is reloaded by username; the menu buttons are then made
        // clickable again after openColumn turned them off.
        if (isLogin)
            //更新用户数据
            loadUserData(loginInfo.getUsername());
        //刷新时界面按钮可点击
        enableMenus();
    }

    /**
     * Looks up all views through the activity, sets up the refresh control, loads user data, menus
     * and the grade menu, starts network loads when online, then wires the button listeners.
     */
    private void initViews(){
        swipeRefreshLayout = activity.findViewById(R.id.index_swipeLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Sets the colour of the pull-to-refresh spinner.
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        //首页
        scrollView = activity.findViewById(R.id.scroll_view);

        exchangeScoreButton = activity.findViewById(R.id.exchange_score);

        parentCourseButton = activity.findViewById(R.id.parent_course);

        weekButton = activity.findViewById(R.id.week);

        newsButton = activity.findViewById(R.id.news);

        actionButton = activity.findViewById(R.id.action);

        qunaerButton = activity.findViewById(R.id.qunaer);
        // The description line under this button is shown and coloured red, unlike the other menu
        // buttons.
        qunaerButton.getmBtnDescView().setVisibility(View.VISIBLE);
        qunaerButton.getmBtnDescView().setTextColor(Color.argb(255, 224, 26, 26));

        questionTagCloud = activity.findViewById(R.id.question_tag);

        staticMenu = activity.findViewById(R.id.ll_static_menu);
        varMenu = activity.findViewById(R.id.ll_var_menu);

        audioLayout = activity.findViewById(R.id.ll_index_audio);

        var1Button = activity.findViewById(R.id.var1);
        var2Button = activity.findViewById(R.id.var2);
        var3Button = activity.findViewById(R.id.var3);
        var4Button = activity.findViewById(R.id.var4);

        gradeMenuButton = activity.findViewById(R.id.grade_menu);
        questionClassText = activity.findViewById(R.id.question_class);

        // Login state is checked before menus are built so user data loading can start alongside
        // them.
        updateLoginState();
        if (isLogin)
            loadUserData(loginInfo.getUsername());
        //初始化菜单
        setupMenus();
        //年级悬浮菜单
        setupFloatingMenu();
        //开启线程加载推荐文章
        if (isNetworkConnected()){
            // appService is created here before the article, grade and splash ad loads start.
            appService = new WXAppService();
            fetchTopArticles();
            //加载用户信息
            loadUserGrades();
            //加载启动页广告
            loadSplashAd();
        }

        //按钮监听
        qunaerButton.setOnClickListener(new QunaerClickListener(this));

        // Each listener gets this fragment so its click handling can call back into methods such
        // as openColumn and openArticles.
        actionButton.setOnClickListener(new ActionListOpener(FragmentIndex.this));

        weekButton.setOnClickListener(new Service101ClickListener(this));

        parentCourseButton.setOnClickListener(new Service102ClickListener(this));

        newsButton.setOnClickListener(new FifthTitleClickListener(this));

        exchangeScoreButton.setOnClickListener(new ExchangeClickListener(this));

        // Scroll events reach onScrollChanged, which folds the grade menu.
        scrollView.setScrollViewCallbacks(this);
    }

    /**
     * Each call starts its own thread; nothing cancels or waits for an earlier fetch, so
     * overlapping calls run side by side.
     */
    final void fetchTopArticles(){
        Thread fetchThread = new Thread(new LoadTopArticlesTask(FragmentIndex.this));
        fetchThread.start();
    }

    //调用语音商品加载线程
    final void loadVoiceGoods(){
        // Kept as a package-visible entry point that forwards to the private thread starter.
        startVoiceGoodsLoad();
    }

    //线程加载语音商品
    private void startVoiceGoodsLoad(){
        //开启线程
        Thread voiceThread = new Thread(new LoadVoiceGoodsTask(this));
        // The thread is started at once and not kept, so it cannot be joined or stopped from here.
        voiceThread.start();
    }
    //显示语音
    void showVoiceGoods(List<VoiceGoods.VoiceBean> voiceList){
        // Old items are removed first, then one AudioItem is added per entry; the loop stops at
        // the first null entry or once the fragment is detached, keeping the items already added.
        audioLayout.removeAllViews();
        for (int i = 0; i < voiceList.size(); i++){
            VoiceGoods.VoiceBean voice = voiceList.get(i);
            if (voice == null || getActivity() == null)
                break;
            AudioItem audioItem = new AudioItem(getActivity());
            audioItem.getAudioTitle().setText(voice.getGoodsName());
            // The goods id is written into the item's id text view alongside the visible fields.
            audioItem.getAudioId().setText(voice.getId());
            audioItem.getListenedNumber().setText(String.valueOf(voice.getBrowseNumber()));
            audioItem.getGradeRecommend().setText(voice.getApplyExplain());
            //图片
            if (getActivity() != null){
                // The image URL is the app center prefix plus the goods title picture path; the ad
                // placeholder shows while it loads.
                String iconUrl = Dict.AppCenterStringUrl + voice.getTitlePic();
                Glide.with(getActivity()).load(iconUrl).placeholder(R.drawable.image_hint_ad).centerCrop().into(audioItem.getAudioPic());
            }
            //点击项事件
            audioItem.setOnClickListener(new VoiceItemClickListener(this, voice));
            //设置项
            audioLayout.addView(audioItem);
        }
    }

    //异步显示推荐文章
    void showTopArticles(List<TopArticle.ListBean> articles){
        //文章
        if (articles != null){
            // A null list leaves the current views alone; otherwise the layout is cleared and
            // rebuilt, stopping at the first null element.
            recommendLayout.removeAllViews();
            for (int i = 0; i < articles.size() && articles.get(i) != null; i++) {
                // showType picks the widget: "1" a small single item, "2" a three-image item, "3"
                // a large item; any other value adds nothing for that entry.
                if (articles.get(i).getShowType().equals("1")){
                    if (getActivity() != null){
                        SingleSmallRecommend singleSmall = new SingleSmallRecommend(getActivity());
                        ImageView picView1 = singleSmall.getTitlePicView();
                        String titlePic1 = articles.get(i).getTitlePic();
                        // A return here leaves the method, so items after this point are not added
                        // for this call.
                        if (getActivity() == null)
                            return;
                        // Article images use the web URL prefix, unlike ad and audio images which
                        // use the app center prefix.
                        Glide.with(getActivity()).load(Dict.WebUrl + titlePic1).placeholder(R.drawable.image_hint).centerCrop().into(picView1);
                        singleSmall.setTitle(articles.get(i).getTitle());
                        singleSmall.setReadNumber(String.valueOf(articles.get(i).getBrowseCount()) + "阅读");
                        singleSmall.showTag();
                        //添加点击事件监听
                        singleSmall.setOnClickListener(new TopArticleClickListener(this, articles, i, titlePic1));
                        recommendLayout.addView(singleSmall);
                        // A 1px gray divider follows every item except the one at the last index,
                        // so three articles give item, line, item, line, item.
                        if (i != articles.size() - 1){
                            View line = new View(recommendLayout.getContext());
                            RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, 1);
                            line.setLayoutParams(lineParams);
                            line.setBackgroundResource(R.color.gray);
                            recommendLayout.addView(line);
                        }
                    }else
                        return;
                }else if (articles.get(i).getShowType().equals("2")){
                    // The full comma-joined picture string is handed to this item's click
                    // listener.
                    String titlePic2 = articles.get(i).getTitlePic();
                    if (getActivity() == null)
                        return;
                    ThreeSmallRecommend threeSmall = new ThreeSmallRecommend(getActivity());
                    // Type "2" expects at least three comma-separated paths; "a.jpg,b.jpg,c.jpg"
                    // fills the three image views in that order.
                    String[] titlePics = articles.get(i).getTitlePic().split(",");
                    if (getActivity() != null){
                        Glide.with(getActivity()).load(Dict.WebUrl + titlePics[0]).placeholder(R.drawable.image_hint).centerCrop().into(threeSmall.getTitlePicView1());
                        Glide.with(getActivity()).load(Dict.WebUrl + titlePics[1]).placeholder(R.drawable.image_hint).centerCrop().into(threeSmall.getTitlePicView2());
                        Glide.with(getActivity()).load(Dict.WebUrl + titlePics[2]).placeholder(R.drawable.image_hint).centerCrop().into(threeSmall.getTitlePicView3());
                    }
                    threeSmall.setTitle(articles.get(i).getTitle());
                    threeSmall.setReadNumber(String.valueOf(articles.get(i).getBrowseCount()) + "阅读");
                    threeSmall.showTag();
                    //添加点击事件监听
                    threeSmall.setOnClickListener(new TopArticleDirectClickListener(this, articles, i, titlePic2));

                    recommendLayout.addView(threeSmall);
                    if (i != articles.size() - 1){
                        View line = new View(recommendLayout.getContext());
                        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, 1);
                        // Dividers after type "2" and "3" items get a 5px top margin; those after
                        // type "1" items have none.
                        lineParams.setMargins(0, 5, 0, 0);
                        line.setLayoutParams(lineParams);
                        line.setBackgroundResource(R.color.gray);
                        recommendLayout.addView(line);
                    }
                }else if (articles.get(i).getShowType().equals("3")){
                    //声明并设置推荐项
                    if (getActivity() == null)
                        return;
                    // Uses the larger image_holder placeholder instead of image_hint for the big
                    // item.
                    SingleBigRecommend singleBig = new SingleBigRecommend(getActivity());
                    ImageView picView3 = singleBig.getTitlePicView();
                    //设置图片
                    String titlePic3 = articles.get(i).getTitlePic();
                    if (getActivity() != null)
                        Glide.with(getActivity()).load(Dict.WebUrl + titlePic3).placeholder(R.drawable.image_holder).centerCrop().into(picView3);
                    singleBig.setTitle(articles.get(i).getTitle());
                    singleBig.setReadNumber(String.valueOf(articles.get(i).getBrowseCount()) + "阅读");
                    singleBig.showTag();
                    //添加点击事件监听
                    singleBig.setOnClickListener(new TopArticleSafeClickListener(this, articles, i, titlePic3));
                    //添加文章项
                    recommendLayout.addView(singleBig);
                    if (i != articles.size() - 1) {
                        //添加分隔栏
                        View line = new View(recommendLayout.getContext());
                        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, 1);
                        lineParams.setMargins(0, 5, 0, 0);
                        line.setLayoutParams(lineParams);
                        line.setBackgroundResource(R.color.gray);
                        recommendLayout.addView(line);
                    }
                }
            }
        }
    }

    //根据图标名称返回图标
    private int iconForMenu(String name){
        // Names not matched below keep the app logo; "父母学堂", for example, has no case and gets the
        // logo.
        int icon = R.drawable.app_logo;
        switch (name){
            case "特别报道":
                icon = R.drawable.var_btn_1;
                break;
            case "新闻视点":
                icon = R.drawable.var_btn_4;
                break;
            case "家庭百科":
                icon = R.drawable.var_btn_0;
                break;
            case "其他栏目":
                icon = R.drawable.var_btn_3;
                break;
            case "专家在线":
                icon = R.drawable.var_btn_6;
                break;
            case "名师名校":
                icon = R.drawable.var_btn_8;
                break;
            case "艺术教育":
                icon = R.drawable.var_btn_10;
                break;
            case "视频课程":
                icon = R.drawable.var_btn_2;
                break;
            case "关爱行动":
                icon = R.drawable.var_btn_7;
                break;
            case "学生广角":
                icon = R.drawable.var_btn_9;
                break;
            case "州市动态":
                icon = R.drawable.var_btn_5;
                break;
        }
        return icon;
    }
    //异步加载底部问题标签
    final void loadQuestionTags(String grepTitle){
        // Looked up again through the activity in case this runs before initViews has set the
        // field.
        if (questionTagCloud == null)
            questionTagCloud = getActivity().findViewById(R.id.question_tag);
        //获取年级id
        String GradeId = getGradeId(grepTitle);
        // Offline nothing happens: no tag thread starts and the tag click listener is not set.
        if (isNetworkConnected()) {
            //开启查询标签线程
            Thread LabelLoader = new Thread(new QuestionLabelLoader(FragmentIndex.this, GradeId));//填写对应的GradeId
            LabelLoader.start();//开启线程

            // The click listener is set right after the loader thread starts, without waiting for
            // the tags to arrive.
            questionTagCloud.setOnTagClickListener(new ConsultantClickListener(this));

        }
    }
    //根据年级名称返回年级id
    private String getGradeId(String gradeTitle){
        // Titles not matched below fall back to the same id as "小学".
        String gradeIdOrigin = "6b1e9971a34f440abb4409d40b5172ef";
        String gradeId = gradeIdOrigin;
        switch (gradeTitle){
            case "小学":
                gradeId = "6b1e9971a34f440abb4409d40b5172ef";
                break;
            case "中学":
                gradeId = "836e786b71674bff892556adfd72dd0e";
                break;
            case "高中":
                gradeId = "49807b8adb1b4002bb9b228483a733e3";
                break;
            case "幼儿":
                gradeId = "d707cb1a6e5243de9ac4e920c02c2a1e";
                break;
            case "综合":
                gradeId = "d4cb147d2cb244288b60998bc3af49b2";
                break;
        }
        return gradeId;
    }
    //动态加载菜单
    private void setupMenus(){
        // Re-finds both rows when the fields are still null, then sizes them before filling the
        // buttons.
        if (staticMenu == null)
            staticMenu = activity.findViewById(R.id.ll_static_menu);
        if (varMenu == null)
            varMenu = activity.findViewById(R.id.ll_var_menu);
        LinearLayout.LayoutParams staticParams = (LinearLayout.LayoutParams)staticMenu.getLayoutParams();
        LinearLayout.LayoutParams varParams = (LinearLayout.LayoutParams)varMenu.getLayoutParams();
        staticParams.width = screenWidth;
        // Both rows get 36% of the ad height, so an ad height of 270 gives 97 after the int cast
        // drops 97.2; the value is also saved as "gridHeight".
        staticParams.height = (int)(adHeight * 0.36f);
        varParams.width = screenWidth;
        varParams.height = (int)(adHeight * 0.36f);
        SharedPrefs.putString2(context, "gridHeight", String.valueOf(staticParams.height));
        staticMenu.setLayoutParams(staticParams);
        varMenu.setLayoutParams(varParams);

        menuItems.clear();
        //初始化动态菜单按钮
        varButtons.add(var1Button);
        varButtons.add(var2Button);
        varButtons.add(var3Button);
        varButtons.add(var4Button);
        menuItems.clear();
        // The stored names replace the list; name i becomes the title of button i.
        menuItems = ItemListStore.loadItemNames(context, true);

        List<String> mMenuItems = new ArrayList<>();
        for (int i = 0; i < menuItems.size(); i++){
            varButtons.get(i).setmBtnTitle(menuItems.get(i).toString());
            mMenuItems.add(menuItems.get(i).toString());
        }
        // Icons are chosen from each name by iconForMenu, so a name with no matching case shows
        // the app logo.
        for (int j = 0; j < mMenuItems.size(); j++){
            varButtons.get(j).setmIconView(iconForMenu(mMenuItems.get(j).toString()));
        }
        //设置按钮监听
        var1Button.setOnClickListener(new FirstTitleClickListener(this));

        // Each slot has its own listener class, which reads that slot's current title.
        var2Button.setOnClickListener(new SecondTitleClickListener(this));

        var3Button.setOnClickListener(new ThirdTitleClickListener(this));

        var4Button.setOnClickListener(new FourthTitleClickListener(this));
    }

    //调用栏目
    final void openColumn(String columnName){
        // Offline shows a short toast and opens nothing; online, menus are disabled until
        // refreshData runs again on return, preventing a second tap from opening another screen.
        if (!isNetworkConnected()){
            TastyToaster.showToast(context, getString(R.string.no_network), Toast.LENGTH_SHORT, 3);
        }else{
            disableMenus();
            switch (columnName){
                case "其他栏目":
                    Intent intentAll = new Intent(context, AllColumnsActivity.class);
                    // NEW_TASK is added because the start goes through the stored context rather
                    // than through this fragment.
                    intentAll.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentAll);
                    break;
                default:
                    Intent intentItem = new Intent(context, ColumnItemActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("columnName", columnName);
                    String columnId = getColumnId(columnName);
                    bundle.putString("columnId", columnId);
                    intentItem.putExtras(bundle);
                    intentItem.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentItem);
                    break;
            }
        }
    }

    /**
     * Turns off clicks on both rows and their direct children; deeper descendants are left as they
     * are.
     */
    final void disableMenus(){
        staticMenu.setClickable(false);
        int staticCount = staticMenu.getChildCount();
        for (int i = 0; i < staticCount; i++)
            staticMenu.getChildAt(i).setClickable(false);
        varMenu.setClickable(false);
        int varCount = varMenu.getChildCount();
        for (int i = 0; i < varCount; i++)
            varMenu.getChildAt(i).setClickable(false);
    }
    /**
     * Mirror of disableMenus, called from refreshData once the screen is shown again.
     */
    private void enableMenus(){
        staticMenu.setClickable(true);
        int staticCount = staticMenu.getChildCount();
        for (int i = 0; i < staticCount; i++)
            staticMenu.getChildAt(i).setClickable(true);
        varMenu.setClickable(true);
        int varCount = varMenu.getChildCount();
        for (int i = 0; i < varCount; i++)
            varMenu.getChildAt(i).setClickable(true);
    }
    //根据栏目名称返回栏目id
    private String getColumnId(String columnName){
        // The starting value equals the "专家在线" id, so any unmatched name, including "其他栏目", maps
        // to it.
        String columnId = "cbe636fb949647b39165d84bb04796d4";
        switch (columnName){
            case "特别报道":
                columnId = "a335519007b248d0ae270616ad2b359a";
                break;
            case "新闻视点":
                columnId = "925b813f45a5464393ff4f19c4a1ecbd";
                break;
            case "家庭百科":
                columnId = "dce18bf2bc414474a61a26517ebbd2a9";
                break;
            case "父母学堂":
                columnId = "3d706d7793c24eb7bf35477546cadbb3";
                break;
            case "专家在线":
                columnId = "cbe636fb949647b39165d84bb04796d4";
                break;
            case "名师名校":
                columnId = "ab6f9a207e8847b3a6ff8dae028e0ae6";
                break;
            case "艺术教育":
                columnId = "4794dd1264034eda9027ddf8f37bf15e";
                break;
            case "视频课程":
                columnId = "4efc2fd73adb44ba8c9d15792fcf7835";
                break;
            case "关爱行动":
                columnId = "be542efe9b7d4c56a11adb8e1ffe07f4";
                break;
            case "学生广角":
                columnId = "998a8193eaa64c4e849186c2c7a8da16";
                break;
            case "州市动态":
                columnId = "23e3b7df6d3a4d8cb22e3a9b595193a3";
                break;
        }
        return columnId;
    }
    //圆形年级悬浮菜单
    private void setupFloatingMenu(){
        // Builds five 40dp grade buttons and fans them on an arc from 260 to 100 degrees around
        // the grade button, using the radius from the dimension resource.
        int size = getResources().getDimensionPixelSize(R.dimen.red_action_menu_radius);
        SubActionButton.Builder itemBuilder = new SubActionButton.Builder(getActivity());

        //小学Button
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(
                SizeUtils.dp2px(40), SizeUtils.dp2px(40));
        // Every grade button uses the same 40dp size and white text; only its label and background
        // selector differ.
        Button sjButton = new Button(getContext());
        sjButton.setHeight(SizeUtils.dp2px(40));
        sjButton.setWidth(SizeUtils.dp2px(40));
        sjButton.setBackgroundResource(R.drawable.light_blue_oval_selector);
        sjButton.setText("小学");
        sjButton.setTextSize(SizeUtils.sp2px(5));
        sjButton.setTextColor(Color.WHITE);

        Button xzButton = new Button(getContext());
        xzButton.setHeight(SizeUtils.dp2px(40));
        xzButton.setWidth(SizeUtils.dp2px(40));
        xzButton.setBackgroundResource(R.drawable.cyan_oval_selector);
        xzButton.setText("中学");
        xzButton.setTextSize(SizeUtils.sp2px(5));
        xzButton.setTextColor(Color.WHITE);

        Button gzButton = new Button(getContext());
        gzButton.setHeight(SizeUtils.dp2px(40));
        gzButton.setWidth(SizeUtils.dp2px(40));
        gzButton.setBackgroundResource(R.drawable.teal_oval_selector);
        gzButton.setText("高中");
        gzButton.setTextSize(SizeUtils.sp2px(5));
        gzButton.setTextColor(Color.WHITE);

        Button ebButton = new Button(getContext());
        ebButton.setHeight(SizeUtils.dp2px(40));
        ebButton.setWidth(SizeUtils.dp2px(40));
        ebButton.setBackgroundResource(R.drawable.green_oval_selector);
        ebButton.setText("幼儿");
        ebButton.setTextSize(SizeUtils.sp2px(5));
        ebButton.setTextColor(Color.WHITE);

        Button zhButton = new Button(getContext());
        zhButton.setHeight(SizeUtils.dp2px(40));
        zhButton.setWidth(SizeUtils.dp2px(40));
        zhButton.setBackgroundResource(R.drawable.light_green_oval_selector);
        zhButton.setText("综合");
        zhButton.setTextSize(SizeUtils.sp2px(5));
        zhButton.setTextColor(Color.WHITE);


        //生成悬浮菜单
        floatingMenu = new FloatingActionMenu.Builder(getActivity())
                .addSubActionView(itemBuilder.setContentView(sjButton, buttonParams).build())
                .addSubActionView(itemBuilder.setContentView(xzButton, buttonParams).build())
                .addSubActionView(itemBuilder.setContentView(gzButton, buttonParams).build())
                .addSubActionView(itemBuilder.setContentView(ebButton, buttonParams).build())
                .addSubActionView(itemBuilder.setContentView(zhButton, buttonParams).build())
                .setRadius(size)
                .setStartAngle(260)
                .setEndAngle(100)
                .attachTo(gradeMenuButton)
                .build();
        // A missing preference gives "小学"; an empty stored value is also treated as "小学";
        // otherwise the stored title is used, so "高中" shows "常见高中问题" and loads the 高中 tags.
        if (SharedPrefs.getString2(context, "questionTitle", "小学").isEmpty()){
            questionClassText.setText("常见小学问题");
            loadQuestionTags("小学");
        }else{
            questionClassText.setText("常见" + SharedPrefs.getString2(context, "questionTitle", "小学") + "问题");
            loadQuestionTags(SharedPrefs.getString2(context, "questionTitle", "小学"));
        }


        //监听
        sjButton.setOnClickListener(new PrimarySchoolClickListener(this));

        // Each grade button has its own listener class carrying this fragment.
        xzButton.setOnClickListener(new MiddleSchoolClickListener(this));

        gzButton.setOnClickListener(new HighSchoolClickListener(this));

        ebButton.setOnClickListener(new KindergartenClickListener(this));

        zhButton.setOnClickListener(new ComprehensiveClickListener(this));
    }
    //获取当前是否接入网络-默认网络
    final boolean isNetworkConnected(){
        // Checks only the default active network; needs context, so it works only after onAttach.
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected())
            return true;
        return false;
    }

    /**
     * Looping adapter whose page count is the size of adImageUrls and whose pages are built on
     * demand from it.
     */
    private class AdPagerAdapter extends LoopPagerAdapter {
        public AdPagerAdapter(RollPagerView viewpager){
            super(viewpager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Read for the offline branch below.
            String counts = SharedPrefs.getString2(context, "indexADCount", "");

            ImageView view = new ImageView(adPager.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Online and attached, the URL at this position is loaded; online but detached, the
            // placeholder is set; offline, the view is returned with no image.
            if (isNetworkConnected()){
                if (getActivity() != null){
                    Glide.with(getActivity()).load(adImageUrls.get(position)).placeholder(R.drawable.image_hint_ad).centerCrop().into(view);
                }else {
                    if (!isNetworkConnected() && counts != "") {
                        Glide.with(getActivity()).load(adImageUrls.get(position)).placeholder(R.drawable.image_hint_ad).centerCrop().into(view);
                    } else {
                        view.setImageResource(R.drawable.image_hint_ad);
                    }
                }
            }
            return view;
        }

        /**
         * Page count follows adImageUrls, so it changes with the list present when the adapter is
         * bound.
         */
        @Override
        public int getRealCount() {return adImageUrls.size();}
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Any scroll folds the grade menu so its buttons do not float over moving content.
        floatingMenu.close(true);
    }

    /**
     * Left empty; the scroll callback interface requires it.
     */
    @Override
    public void onDownMotionEvent() {
    }

    /**
     * Left empty; the scroll callback interface requires it.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @Override
    public void onRefresh() {
        // Online, the refresh task runs after 1500 ms on the thread that created this Handler;
        // offline, nothing is posted.
        if (isNetworkConnected()){
            new Handler().postDelayed(new IndexRefreshTask(this), 1500);
        }
    }
    //加载fragment时自动执行
    @Override
    public void onAttach(Context context) {
        // Context is stored here because onAttach comes before onCreateView and onActivityCreated,
        // which both rely on it.
        super.onAttach(context);
        this.context = context;
    }

    //网络变化时重新初始化广告
    protected void onNetworkChanged(NetStateEvents.NetStateInfo networkState) {
        // Every network change reloads and rebinds the ad pager.
        this.initAds();
    }

    /**
     * Left empty; loss of network needs no action on this screen.
     */
    protected void onNetworkUnavailable() {
        /*无网络*/
    }

    //加载用户信息
    public void loadUserData(String id){
        // Starts a new thread for the given id; callers pass the logged-in username.
        Thread thread = new Thread(new StudentGradeLoadTask(FragmentIndex.this, id));
        thread.start();
    }

    /**
     * Login state is refreshed first, and the grade task starts only for a logged-in user.
     */
    private void loadUserGrades(){
        updateLoginState();
        if (isLogin) {
            Thread gradeThread = new Thread(new WxGradeMergeTask(this));
            gradeThread.start();
        }
    }

    /**
     * Rebuilds ad entries from preferences; the count defaults to "5", so with nothing cached it
     * makes five entries with empty URLs and ids.
     */
    private void loadCachedAds(){
        String adCount = SharedPrefs.getString2(context, "indexADCount", "5");
        adInfos.clear();
        for (int i = 0;i < Integer.parseInt(adCount);i++){
            AdInfo endPageInfo = new AdInfo();
            endPageInfo.setUrl(SharedPrefs.getString2(context, "indexADUrl" + i, ""));
            endPageInfo.setContent(SharedPrefs.getString2(context, "indexADId" + i, ""));
            adInfos.add(endPageInfo);
        }
        ArrayList<String> cacheAdUrls = new ArrayList<>();
        // With a stored count of "3", this reads indexADUrl0, indexADUrl1 and indexADUrl2 into a
        // new list that replaces the field.
        for (int j = 0;j < Integer.parseInt(adCount);j++){
            cacheAdUrls.add(SharedPrefs.getString2(context, "indexADUrl" + j, ""));
        }
        adImageUrls = cacheAdUrls;
    }

    private void loadDefaultAds(){
        // Defaults are added only when adInfos is empty, and the five URLs are appended to
        // adImageUrls rather than replacing it.
        if (adInfos.isEmpty()){
            AdInfo pathInfo1 = new AdInfo();
            AdInfo pathInfo2 = new AdInfo();
            AdInfo pathInfo3 = new AdInfo();
            AdInfo pathInfo4 = new AdInfo();
            AdInfo pathInfo5 = new AdInfo();
            // All five defaults share one drawable URI; only their content ids differ.
            pathInfo1.setUrl("drawable://2131230726");
            pathInfo1.setContent("347aeaf2b0114f0b9f495db7845fdc5b");
            pathInfo2.setUrl("drawable://2131230726");
            pathInfo2.setContent("671cae923664481ab1d0a89b764a44d6");
            pathInfo3.setUrl("drawable://2131230726");
            pathInfo3.setContent("fb426c856da647e097e1683ea135461e");
            pathInfo4.setUrl("drawable://2131230726");
            pathInfo4.setContent("df7c0626445d46318716ed55f102e0de");
            pathInfo5.setUrl("drawable://2131230726");
            pathInfo5.setContent("6b44b17c2a954b278b660aa5227e308b");
            adInfos.add(pathInfo1);
            adInfos.add(pathInfo2);
            adInfos.add(pathInfo3);
            adInfos.add(pathInfo4);
            adInfos.add(pathInfo5);
            adImageUrls.add("drawable://2131230726");
            adImageUrls.add("drawable://2131230726");
            adImageUrls.add("drawable://2131230726");
            adImageUrls.add("drawable://2131230726");
            adImageUrls.add("drawable://2131230726");
        }
    }

    //打开文章列表：只有一个年级时直接进入该年级文章，否则进入年级选择
    final void openArticles(String artType){
        // A null grade list or any size other than one goes to the grade picker instead of
        // straight to the articles.
        if (gradeList != null && gradeList.size() == 1){
            if (getActivity() != null){
                Intent intent = new Intent(getActivity(), ArticleActivity.class);
                Bundle bundle = new Bundle();
                // The single grade entry must be a Map with a "GradeId" value, which becomes the
                // article screen's grade.
                bundle.putString("gradeId", (String) ((Map) gradeList.get(0)).get("GradeId"));
                bundle.putString("artType", artType);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }else if (getActivity() != null){
            Intent intent = new Intent(getActivity(), ArticlesGradeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("artType", artType);
            // The child grade list is added only when non-null; the article type is always passed.
            if (childGrades != null)
                bundle.putParcelableArrayList("ChildGrades", childGrades);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 启动页广告
     * */
    private void loadSplashAd(){
        //判断网络、启动页广告的URL
        if (isNetworkConnected()){
            // The stored splash URL, empty when none is saved, is handed to the fetch task along
            // with this fragment.
            String currentUrl = SharedPrefs.getString2(context, "SplashAD1", "");
            Thread adThread = new Thread(new BannerFetchTask(this, currentUrl));
            adThread.start();
        }
    }

}
