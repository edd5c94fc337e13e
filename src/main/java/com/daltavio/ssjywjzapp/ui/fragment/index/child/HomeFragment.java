/*
 * Builds the home screen: initViews binds the views, sizes the banner and one image, wires click
 * and scroll listeners, then starts API calls whose callbacks fill an ad banner, nine course
 * slots, a subtitle, three parenting-audio rows, a school-news list and a paged article list.
 * Callback results land in fields such as articles, newsArticles, parentingLessons and the banner
 * lists, and in SPUtils keys suffixed by position, which the click handlers read back later. A
 * pull to refresh waits refreshDelay ms, then refreshData restarts article paging and reloads
 * news, profile and parenting rows. Taps in both article lists share one rule set: free window,
 * login, VIP flag, then a server check.
 */
package com.daltavio.ssjywjzapp.ui.fragment.index.child;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.stx.xhb.xbanner.XBanner;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.ArticleAdapter;
import com.daltavio.ssjywjzapp.adapter.FreeLessonAdapter;
import com.daltavio.ssjywjzapp.base.BaseMainFragment;
import com.daltavio.ssjywjzapp.bean.Ad;
import com.daltavio.ssjywjzapp.bean.Article;
import com.daltavio.ssjywjzapp.bean.ArticleBought;
import com.daltavio.ssjywjzapp.bean.FreeLesson;
import com.daltavio.ssjywjzapp.bean.Goods;
import com.daltavio.ssjywjzapp.bean.ParentingLessonData;
import com.daltavio.ssjywjzapp.bean.PrettyLessonRecommend;
import com.daltavio.ssjywjzapp.bean.SimultCourse;
import com.daltavio.ssjywjzapp.bean.UserInformation;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.constant.AdPosition;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.ui.activity.ActionActivity;
import com.daltavio.ssjywjzapp.ui.activity.AdDetailActivity;
import com.daltavio.ssjywjzapp.ui.activity.ArticleActivity;
import com.daltavio.ssjywjzapp.ui.activity.ArticleListActivity;
import com.daltavio.ssjywjzapp.ui.activity.CourseActivity;
import com.daltavio.ssjywjzapp.ui.activity.GoodsActivity;
import com.daltavio.ssjywjzapp.ui.activity.IntroduceLessonActivity;
import com.daltavio.ssjywjzapp.ui.activity.LessonActivity;
import com.daltavio.ssjywjzapp.ui.activity.LoginActivity;
import com.daltavio.ssjywjzapp.ui.activity.MoreClassicCourseActivity;
import com.daltavio.ssjywjzapp.ui.activity.MyCourseActivity;
import com.daltavio.ssjywjzapp.ui.activity.ParentingLessonListActivity;
import com.daltavio.ssjywjzapp.ui.activity.PlayParentingLessonActivity;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the refresh listener of swipeRefresh, which initViews sets; app-bar offset changes
 * reach a separate anonymous listener that turns swipeRefresh on or off.
 */
public class HomeFragment extends BaseMainFragment implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page length that loadArticlePage compares each returned page against; a shorter page, e.g. 7
     * items against 10, is treated as the last one and ends load-more.
     */
    private static final int PAGE_SIZE = 10;
    private ArrayList<FreeLesson> freeLessons = new ArrayList<>();
    private ArrayList<Article> articles = new ArrayList<>();
    private InfiniteScrollAdapter infiniteAdapter;
    /**
     * 1-based page number sent as the page param of loadArticlePage; setupArticleList starts from
     * its initial value 1 and refreshData puts it back to 1 before reloading.
     */
    private int pageIndex = 1;

    private LinearLayout gradeSixLayout;
    private LinearLayout gradeSevenLayout;
    private LinearLayout gradeEightLayout;
    private LinearLayout gradeNineLayout;
    private LinearLayout articleMoreLayout;
    /**
     * Adapter of the school-news list, created by the first run of b in loadNewsArticles and
     * reused afterwards through setNewData.
     */
    private ArticleAdapter newsAdapter;

    private TextView gradeOneMainTitle;
    private ImageView gradeSevenImage;

    private TextView gradeTwoMainTitle;

    private TextView gradeSevenTitle;

    private TextView gradeThreeMainTitle;

    private ImageView gradeEightImage;
    private TextView gradeFourMainTitle;

    private TextView gradeEightTitle;

    private TextView gradeFiveMainTitle;

    private ImageView gradeNineImage;
    private TextView gradeSixMainTitle;

    private TextView gradeNineTitle;
    private TextView gradeSevenMainTitle;
    /**
     * Adapter of the paged article list, created in setupArticleList over the articles list;
     * onRefresh and refreshData switch its load-more off and on, and loadArticlePage reports page
     * ends to it.
     */
    private ArticleAdapter articleAdapter;
    private TextView gradeEightMainTitle;
    private TextView gradeNineMainTitle;
    private ImageView gradeOneImage;
    private TextView gradeOneTitle;

    private ImageView gradeTwoImage;

    private TextView gradeTwoTitle;

    private ImageView gradeThreeImage;

    private TextView gradeThreeTitle;

    private ImageView gradeFourImage;
    private TextView gradeFourTitle;

    private ImageView gradeFiveImage;

    private TextView gradeFiveTitle;

    private ImageView gradeSixImage;

    private TextView gradeSixTitle;

    private ImageView prettyImage;
    private TextView classicTitle;

    private LinearLayout parentingLayout;
    private LinearLayout parentingOneLayout;
    private LinearLayout parentingTwoLayout;
    private LinearLayout parentingThirdLayout;
    private TextView parentingOneTitle;
    private TextView parentingTwoTitle;
    private TextView parentingThirdTitle;
    private TextView parentingOneListenNum;
    private TextView parentingTwoListenNum;
    private TextView parentingThirdListenNum;
    private TextView parentingOnePrice;
    private TextView parentingTwoPrice;

    private TextView parentingThreePrice;

    private ImageView classicImage;

    /**
     * Follows the size of the latest article page: true after a full page of PAGE_SIZE items,
     * false after a shorter one.
     */
    private boolean hasMore = true;
    private boolean noMoreData = false;
    /**
     * Set to true by the a overrides of several callbacks and set back to false only after
     * loadArticlePage appends a page.
     */
    private boolean isRequesting = false;
    /**
     * Milliseconds onRefresh waits before calling refreshData, so 1500 keeps the spinner showing
     * for 1.5 s before the reload starts.
     */
    private int refreshDelay = 1500;
    /**
     * Log tag used by the scroll listener in initViews.
     */
    private final String TAG = "HomeFragment";

    private CardView articleCard;
    private XBanner banner;
    private CollapsingToolbarLayout collapsingToolbar;
    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefresh;
    private AppBarLayout appBarLayout;
    private TextView titleText;
    private LinearLayout subscribedCourseLayout;
    private TextView courseSubTitle;
    private RecyclerView articleRecyclerView;
    /**
     * Parallel lists that loadIndexAds clears and rebuilds together: entry i of bannerImageUrls is
     * what the banner's item loader draws at position i, and bannerTitles goes to the banner along
     * with the ad list.
     */
    private ArrayList<String> bannerImageUrls = new ArrayList<>();
    private ArrayList<String> bannerTitles = new ArrayList<>();
    /**
     * Filled on each banner click from the SPUtils keys suffixed with the clicked position, and
     * overwritten by the next click.
     */
    String adGoodsUuid;
    String adShopTypeId;
    String adContentUuid;
    String adUuid;
    /**
     * One-shot flags, one per callback: each lets the matching c override pass its response to b
     * the first time only, for the life of this fragment instance.
     */
    private boolean adCacheLoaded = false;
    private boolean prettyLessonCacheLoaded = false;
    private boolean prettyPicCacheLoaded = false;

    private LinearLayout gradeOneLayout;
    private LinearLayout gradeTwoLayout;
    private LinearLayout gradeThreeLayout;
    private LinearLayout gradeFourLayout;
    private LinearLayout gradeFiveLayout;
    boolean hasMyPrettyCourse = false;
    private List<PrettyLessonRecommend> prettyLessonRecommends;
    private TextView prettyMoreText;
    /**
     * Row views of the three parenting entries, added in row order in initViews so index i lines
     * up with parentingLessons.get(i) in refreshParentingLessons.
     */
    private List<TextView> parentingTitles = new ArrayList<>();
    private List<TextView> parentingListenNums = new ArrayList<>();
    private List<TextView> parentingPrices = new ArrayList<>();
    /**
     * Lesson list that loadParentingLessons refills in place and that refreshParentingLessons and
     * the three row click listeners read; the same instance is kept for the fragment's life.
     */
    private List<ParentingLessonData> parentingLessons = new ArrayList<>();
    private boolean parentingCacheLoaded = false;
    private boolean courseCacheLoaded = false;
    private LinearLayout newsLayout;
    private RecyclerView newsRecyclerView;
    /**
     * Backing list of newsAdapter; the same instance is cleared and refilled, and the news click
     * handler and loadJudgeArticleLimit read it by position.
     */
    private ArrayList<Article> newsArticles = new ArrayList<>();
    private boolean newsCacheLoaded = false;

    /**
     * Creates the fragment with an empty arguments Bundle; no code in this class reads those
     * arguments.
     */
    public static HomeFragment newInstance() {

        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews also starts the data loads, so each newly created view sends a fresh set of
        // calls.
        View view = inflater.inflate(R.layout.fragment_article, container, false);

        //找到视图
        initViews(view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        // banner.b() runs before the superclass pause, the same call onStop makes; onStart makes
        // the paired banner.a() call.
        banner.b();
        super.onPause();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during the delay so the article list asks for no next page while a
        // refresh is pending; refreshData turns it back on.
        articleAdapter.setEnableLoadMore(false);
        // A no-argument Handler binds to the calling thread's Looper, the main thread for a
        // SwipeRefreshLayout gesture, so refreshData runs there once refreshDelay (1500 ms) has
        // passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, refreshDelay);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile on every resume, so the stored is_vip, level and other keys follow
        // the server whenever the user comes back to this screen.
        loadUserInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        banner.a();
    }

    @Override
    public void onStop() {
        banner.b();
        super.onStop();
    }

    //    保存用户信息与会员状态
    private void loadUserInfo() {
        b_2.<ApiResponse<UserInformation>>f("https://www.edu-app.example/api/v1/user_center")
                .tag(this)
                .execute(new JsonCallback<ApiResponse<UserInformation>>() {
                    @Override
                    public void a(f_2<ApiResponse<UserInformation>> response) {
                        // isRequesting is set here, and when response.i() equals "Unauthorized" a
                        // new LogoutEvent is handed to e.f.a.f_2.a().a.
                        isRequesting = true;
                        if ("Unauthorized".equals(response.i())) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<UserInformation>> response) {
                        UserInformation userInformation = response.a().data;
                        // Each key below is overwritten every time b runs, replacing whatever an
                        // earlier load stored.
                        SPUtils.getInstance().put("user_uuid", userInformation.getUuid());
                        SPUtils.getInstance().put("can_refer", userInformation.getCan_refer());
                        SPUtils.getInstance().put("name", userInformation.getName());
                        SPUtils.getInstance().put("phone", userInformation.getPhone());
                        SPUtils.getInstance().put("bought_course", userInformation.getBought_course());
                        SPUtils.getInstance().put("is_binding_alipay", userInformation.getIs_binding_alipay());
                        SPUtils.getInstance().put("is_binding_wechat", userInformation.getIs_binding_wechat());
                        // is_vip becomes false only when end_vip parses to a date before now; a
                        // future end date and a null from string2Date both take the else branch
                        // and store true. Example: an end one day ago stores false, an end one
                        // week ahead stores true.
                        Date vipDate = TimeUtils.string2Date(userInformation.getEnd_vip());
                        if (vipDate != null && vipDate.before(new Date())) {
                            SPUtils.getInstance().put("is_vip", false);
                        } else {
                            SPUtils.getInstance().put("is_vip", true);
                        }
                        SPUtils.getInstance().put("level", userInformation.getLevel());
                    }
                });
    }

    /**
     * The click handler reads back the keys loadIndexAds writes, using the clicked position as
     * suffix: position 2 reads indexAdGoodsUuid2, indexAdShopTypeId2, indexAdContentUuid2 and
     * ADUuid2.
     */
    private void initBanner() {
        // 监听banner的点击
        banner.setOnItemClickListener(new XBanner.c_2() {
            @Override
            public void a(XBanner banner, Object model, View view, int position) {
                // Missing keys read as "", so an ad stored without a target goods uuid
                // (loadIndexAds skips those two keys then) falls into the ad-detail branch below.
                adGoodsUuid = SPUtils.getInstance().getString("indexAdGoodsUuid" + position, "");
                adShopTypeId = SPUtils.getInstance().getString("indexAdShopTypeId" + position, "");
                adContentUuid = SPUtils.getInstance().getString("indexAdContentUuid" + position, "");
                adUuid = SPUtils.getInstance().getString("ADUuid" + position, "");
                // The click is reported before any dispatch, in every branch, including shop type
                // "2", which opens nothing.
                reportAdClick(adUuid);
                // With no goods target, the ad-detail page opens on the host prefix plus the ad's
                // content uuid, with adType "1".
                if (adGoodsUuid == null || "".equals(adGoodsUuid)) {
                    Intent intent = new Intent(getContext(), AdDetailActivity.class);
                    Bundle bundle = new Bundle();
                    Log.i("LOG", "ad TopUrl=https://www.edu-app.example/ad/" + adContentUuid);
                    bundle.putString("url", "https://www.edu-app.example/ad/" + adContentUuid);
                    bundle.putString("adType", "1");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Shop types are compared as strings: "1" looks the article up by uuid and
                    // opens the first match, "2" does nothing, "3" opens goods, "4" opens an
                    // action page, "5" shows a toast, "6" opens a lesson; any other value opens
                    // nothing.
                    if (adShopTypeId.equals("1")) {
                        b_2.<ApiResponse<List<Article>>>f("https://www.edu-app.example/api/v1/getArticleInfo")
                                .tag(this)
                                .params("uuid", adGoodsUuid)
                                .execute(new JsonCallback<ApiResponse<List<Article>>>() {
                                    @Override
                                    public void a(f_2<ApiResponse<List<Article>>> response) {
                                        isRequesting = true;
                                    }

                                    @Override
                                    public void b(f_2<ApiResponse<List<Article>>> response) {
                                        // Only a non-empty result opens a page; the first article
                                        // is passed with the free-article URL, articleType "1" and
                                        // itself as a Parcelable.
                                        if (response.a().data.size() > 0) {
                                            Bundle articleBundle = new Bundle();
                                            Log.i("LOG", "artical TopUrl=https://www.edu-app.example/article/free/" + response.a().data.get(0).getUuid());
                                            articleBundle.putString("url", "https://www.edu-app.example/article/free/" + response.a().data.get(0).getUuid());
                                            articleBundle.putString("articleType", "1");
                                            articleBundle.putParcelable("article", response.a().data.get(0));
                                            ActivityUtils.startActivity(articleBundle, ArticleActivity.class);
                                        }
                                    }
                                });
                    } else if (adShopTypeId.equals("2")) {
                        // 此类型不做处理
                    } else if (adShopTypeId.equals("3")) {
                        Bundle bundleGoods = new Bundle();
                        bundleGoods.putString("uuid", adGoodsUuid);
                        bundleGoods.putString("url", "https://www.edu-app.example/goods/" + adGoodsUuid);
                        ActivityUtils.startActivity(bundleGoods, GoodsActivity.class);
                        Log.i("LOG", "goods TopUrl=https://www.edu-app.example/goods/" + adGoodsUuid);
                    } else if (adShopTypeId.equals("4")) {
                        Bundle actionBundle = new Bundle();
                        actionBundle.putString("uuid", adGoodsUuid);
                        actionBundle.putString("contentUrl", "https://www.edu-app.example/action/" + adGoodsUuid);
                        // Action pages opened from the banner get actionData 1 along with the
                        // goods uuid and the action URL built from it.
                        actionBundle.putInt("actionData", 1);
                        ActivityUtils.startActivity(actionBundle, ActionActivity.class);
                        Log.i("LOG", "action TopUrl=https://www.edu-app.example/action/" + adGoodsUuid);
                    } else if (adShopTypeId.equals("5")) {
                        ToastUtils.setBgColor(getResources().getColor(R.color.Blue));
                        ToastUtils.showShort("跳转到音频详情页");
                    } else if (adShopTypeId.equals("6")) {
                        Bundle lessonBundle = new Bundle();
                        lessonBundle.putString("uuid", adGoodsUuid);
                        ActivityUtils.startActivity(lessonBundle, LessonActivity.class);
                        Log.i("LOG", "lesson TopUrl=" + adGoodsUuid);
                    }
                }
            }
        });
        // 加载广告图片
        banner.a(new XBanner.d_2() {
            @Override
            public void a(XBanner banner, Object model, View view, int position) {
                // The item view is cast to ImageView and filled from bannerImageUrls at the same
                // position; with no activity attached, Glide is skipped and the view keeps what it
                // showed.
                ImageView imageView = (ImageView) view;
                if (getActivity() != null) {
                    Glide.with(getActivity())
                            .load(bannerImageUrls.get(position))
                            .into(imageView);
                }
            }
        });
    }

    /**
     * Asks for page 1 of courses with course_type_id 1 and cacheMode NO_CACHE. b fills nine fixed
     * slots from list indices 0 to 8, one slot per index in order, so the list needs at least nine
     * courses. Each slot gets brief as its title, title as its main title, the host prefix plus
     * title_pic as its image, and a click that opens CourseActivity.
     */
    private void loadCourseList() {
        b_2.<ApiResponse<List<SimultCourse>>>f("https://www.edu-app.example/api/v2/getCourseListByType")
                .tag(this)
                .cacheMode(e.e.a.e.b_2.NO_CACHE)
                .params("page", 1)
                .params("course_type_id", 1)
                .execute(new JsonCallback<ApiResponse<List<SimultCourse>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<SimultCourse>>> response) {
                        isRequesting = true;
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<SimultCourse>>> response) {
                        // The data list is cast to ArrayList; the click listeners below capture
                        // this local, so a tap uses the list from the run of b that installed that
                        // listener.
                        ArrayList<SimultCourse> courses = (ArrayList<SimultCourse>) response.a().data;

                        // Slot one shows index 0; the eight blocks that follow repeat the same
                        // steps for indices 1 to 8.
                        gradeOneTitle.setText(courses.get(0).getBrief());
                        gradeOneMainTitle.setText(courses.get(0).getTitle());
                        // Glide is skipped when the fragment has no activity, leaving the slot's
                        // old image.
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load("https://www.edu-app.example" + courses.get(0).getTitle_pic())
                                    .into(gradeOneImage);
                        }
                        // Each click passes uuid, a top_picture URL made of the host prefix and
                        // top_pic, and the course itself as a Parcelable under "course".
                        gradeOneLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundleCourse = new Bundle();
                                bundleCourse.putString("uuid", courses.get(0).getUuid());
                                bundleCourse.putString("top_picture", "https://www.edu-app.example" + courses.get(0).getTop_pic());
                                bundleCourse.putParcelable("course", courses.get(0));
                                ActivityUtils.startActivity(bundleCourse, CourseActivity.class);
                            }
                        });

                        gradeTwoTitle.setText(courses.get(1).getBrief());
                        gradeTwoMainTitle.setText(courses.get(1).getTitle());
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load("https://www.edu-app.example" + courses.get(1).getTitle_pic())
                                    .into(gradeTwoImage);
                        }
                        gradeTwoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundleCourse = new Bundle();
                                bundleCourse.putString("uuid", courses.get(1).getUuid());
                                bundleCourse.putString("top_picture", "https://www.edu-app.example" + courses.get(1).getTop_pic());
                                bundleCourse.putParcelable("course", courses.get(1));
                                ActivityUtils.startActivity(bundleCourse, CourseActivity.class);
                            }
                        });

                        gradeThreeTitle.setText(courses.get(2).getBrief());
                        gradeThreeMainTitle.setText(courses.get(2).getTitle());
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load("https://www.edu-app.example" + courses.get(2).getTitle_pic())
                                    .into(gradeThreeImage);
                        }
                        gradeThreeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundleCourse = new Bundle();
                                bundleCourse.putString("uuid", courses.get(2).getUuid());
                                bundleCourse.putString("top_picture", "https://www.edu-app.example" + courses.get(2).getTop_pic());
                                bundleCourse.putParcelable("course", courses.get(2));
                                ActivityUtils.startActivity(bundleCourse, CourseActivity.class);
                            }
                        });

                        gradeFourTitle.setText(courses.get(3).getBrief());
                        gradeFourMainTitle.setText(courses.get(3).getTitle());
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load("https://www.edu-app.example" + courses.get(3).getTitle_pic())
                                    .into(gradeFourImage);
                        }
                        gradeFourLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundleCourse = new Bundle();
                                bundleCourse.putString("uuid", courses.get(3).getUuid());
                                bundleCourse.putString("top_picture", "https://www.edu-app.example" + courses.get(3).getTop_pic());
                                bundleCourse.putParcelable("course", courses.get(3));
                                ActivityUtils.startActivity(bundleCourse, CourseActivity.class);
                            }
                        });

                        gradeFiveTitle.setText(courses.get(4).getBrief());
                        gradeFiveMainTitle.setText(courses.get(4).getTitle());
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load("https://www.edu-app.example" + courses.get(4).getTitle_pic())
                                    .into(gradeFiveImage);
                        }
                        gradeFiveLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundleCourse = new Bundle();
                                bundleCourse.putString("uuid", courses.get(4).getUuid());
                                bundleCourse.putString("top_picture", "https://www.edu-app.example" + courses.get(4).getTop_pic());
                                bundleCourse.putParcelable("course", courses.get(4));
                                ActivityUtils.startActivity(bundleCourse, CourseActivity.class);
                            }
                        });

                        gradeSixTitle.setText(courses.get(5).getBrief());
                        gradeSixMainTitle.setText(courses.get(5).getTitle());
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load("https://www.edu-app.example" + courses.get(5).getTitle_pic())
                                    .into(gradeSixImage);
                        }
                        gradeSixLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundleCourse = new Bundle();
                                bundleCourse.putString("uuid", courses.get(5).getUuid());
                                bundleCourse.putString("top_picture", "https://www.edu-app.example" + courses.get(5).getTop_pic());
                                bundleCourse.putParcelable("course", courses.get(5));
                                ActivityUtils.startActivity(bundleCourse, CourseActivity.class);
                            }
                        });

                        gradeSevenTitle.setText(courses.get(6).getBrief());
                        gradeSevenMainTitle.setText(courses.get(6).getTitle());
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load("https://www.edu-app.example" + courses.get(6).getTitle_pic())
                                    .into(gradeSevenImage);
                        }
                        gradeSevenLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundleCourse = new Bundle();
                                bundleCourse.putString("uuid", courses.get(6).getUuid());
                                bundleCourse.putString("top_picture", "https://www.edu-app.example" + courses.get(6).getTop_pic());
                                bundleCourse.putParcelable("course", courses.get(6));
                                ActivityUtils.startActivity(bundleCourse, CourseActivity.class);
                            }
                        });

                        gradeEightTitle.setText(courses.get(7).getBrief());
                        gradeEightMainTitle.setText(courses.get(7).getTitle());
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load("https://www.edu-app.example" + courses.get(7).getTitle_pic())
                                    .into(gradeEightImage);
                        }
                        gradeEightLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundleCourse = new Bundle();
                                bundleCourse.putString("uuid", courses.get(7).getUuid());
                                bundleCourse.putString("top_picture", "https://www.edu-app.example" + courses.get(7).getTop_pic());
                                bundleCourse.putParcelable("course", courses.get(7));
                                ActivityUtils.startActivity(bundleCourse, CourseActivity.class);
                            }
                        });

                        // Slot nine reads index 8, the last one used, so a list of exactly nine
                        // courses fills every slot and extra courses are not shown.
                        gradeNineTitle.setText(courses.get(8).getBrief());
                        gradeNineMainTitle.setText(courses.get(8).getTitle());
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load("https://www.edu-app.example" + courses.get(8).getTitle_pic())
                                    .into(gradeNineImage);
                        }
                        gradeNineLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundleCourse = new Bundle();
                                bundleCourse.putString("uuid", courses.get(8).getUuid());
                                bundleCourse.putString("top_picture", "https://www.edu-app.example" + courses.get(8).getTop_pic());
                                bundleCourse.putParcelable("course", courses.get(8));
                                ActivityUtils.startActivity(bundleCourse, CourseActivity.class);
                            }
                        });

                    }

                    @Override
                    public void c(f_2<ApiResponse<List<SimultCourse>>> response) {
                        super.c(response);
                        // c passes its response to b only while courseCacheLoaded is false, then
                        // sets it, so later runs of c leave the slots as they are; runs of b
                        // itself are not limited.
                        if (!courseCacheLoaded) {
                            b(response);
                            courseCacheLoaded = true;
                        }
                    }
                });
    }

    private void loadFreeLessonAds() {
        b_2.<ApiResponse<List<FreeLesson>>>f("https://www.edu-app.example/api/v1/getAd")
                .tag(this)
                .params("site_id", AdPosition.FREE_LESSON.getIndex())
                .execute(new JsonCallback<ApiResponse<List<FreeLesson>>>() {
                    @Override
                    public void b(f_2<ApiResponse<List<FreeLesson>>> response) {
                        freeLessons = (ArrayList<FreeLesson>) response.a().data;
                        infiniteAdapter = InfiniteScrollAdapter.a(new FreeLessonAdapter(freeLessons));
                    }

                    @Override
                    public void a(f_2<ApiResponse<List<FreeLesson>>> response) {
                    }
                });
    }

    /**
     * Writes title, listen count and price label for each of the three parenting rows, pairing
     * parentingLessons.get(i) with the views at index i of the three view lists.
     */
    private void refreshParentingLessons() {
        // Only a list of exactly three lessons is shown; any other size leaves all three rows with
        // their previous text.
        if (parentingLessons.size() == 3) {
            for (int i = 0; i < parentingLessons.size(); i++) {
                parentingTitles.get(i).setText(parentingLessons.get(i).getTitle());
                // A browse_number of 120 shows as "120次收听".
                parentingListenNums.get(i).setText(parentingLessons.get(i).getBrowse_number() + "次收听");
                // Price label order: is_free 1 shows the free label; otherwise is_free_limit 1
                // inside the free window shows the limited-free label; every other case shows "￥"
                // plus wallet_price, e.g. 9.9 gives "￥9.9".
                if (parentingLessons.get(i).getIs_free() == 1) {
                    parentingPrices.get(i).setText("免费");
                } else if (parentingLessons.get(i).getIs_free_limit() == 1) {
                    // The limited-free label needs now strictly after free_begin and strictly
                    // before free_end, both parsed by string2Date; outside that window the wallet
                    // price is shown.
                    if (TimeUtils.getNowDate().after(TimeUtils.string2Date(parentingLessons.get(i).getFree_begin()))
                            && TimeUtils.getNowDate().before(TimeUtils.string2Date(parentingLessons.get(i).getFree_end()))) {
                        parentingPrices.get(i).setText("限时免费");
                    } else {
                        parentingPrices.get(i).setText("￥" + parentingLessons.get(i).getWallet_price());
                    }
                } else {
                    parentingPrices.get(i).setText("￥" + parentingLessons.get(i).getWallet_price());
                }
            }
        }
    }

    private void loadPrettyCourseStatus() {
        b_2.<ApiResponse<String>>f("https://www.edu-app.example/api/v1/getUserPrettyCourse")
                .tag(this)
                .cacheMode(e.e.a.e.b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        super.a(response);
                        Log.i("LOG", "empty=" + response.i());
                        hasMyPrettyCourse = false;
                        prettyMoreText.setText("更多");
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        Log.i("LOG", "empty=" + response.i());
                        if (response.i().equals("empty")) {
                            hasMyPrettyCourse = false;
                            prettyMoreText.setText("更多");
                        } else {
                            hasMyPrettyCourse = true;
                            prettyMoreText.setText("我的精品课");
                        }
                    }

                });
    }

    private void loadNextPage() {
        pageIndex++;
        hasMore = false;
        swipeRefresh.setEnabled(false);
        loadArticlePage(pageIndex);
    }

    /**
     * Restarts the screen data for a pull to refresh: article paging goes back to page 1, then
     * news, profile and parenting rows are reloaded.
     */
    private void refreshData() {
        // Clearing before the page-1 load keeps old pages from staying above the new page 1,
        // because loadArticlePage appends into this list.
        articles.clear();
        pageIndex = 1;
        loadArticlePage(pageIndex);
        // setNewData receives the same list instance the adapter already wraps, now empty, until
        // the page-1 callback appends and notifies.
        articleAdapter.setNewData(articles);
        loadNewsArticles();
        // The spinner is stopped right after the loads are started, not when their callbacks
        // arrive.
        swipeRefresh.setRefreshing(false);
        // Turns load-more back on after onRefresh switched it off for the delay.
        articleAdapter.setEnableLoadMore(true);
        loadUserInfo();
        loadParentingLessons();
    }

    /**
     * Loads the rolling index ads under cache key HomeActivityAd with mode
     * REQUEST_FAILED_READ_CACHE; b rewrites the per-position SPUtils keys that the banner click
     * handler reads and passes the ad list to the banner.
     */
    private void loadIndexAds() {
        SPUtils indexAdSpu = SPUtils.getInstance();
        b_2.<ApiResponse<List<Ad>>>f("https://www.edu-app.example/api/v1/getAd")
                .tag(this)
                .cacheKey("HomeActivityAd")
                .cacheMode(e.e.a.e.b_2.REQUEST_FAILED_READ_CACHE)
                .params("site_id", AdPosition.AD_INDEX_ROLL.getIndex())
                .execute(new JsonCallback<ApiResponse<List<Ad>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<Ad>>> response) {
                        super.a(response);
                        Log.i("LOG", "use onError");
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<Ad>>> response) {
                        Log.i("LOG", "use onSuccess");
                        // indexAdCount holds the size of the previous load, so those indexed keys
                        // are removed first; a stored count of 4 removes suffixes 0 to 3 before
                        // the new keys are written.
                        int count = indexAdSpu.getInt("indexAdCount", 0);
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                SPUtils.getInstance().remove("indexAdImagesUrl" + i);
                                SPUtils.getInstance().remove("indexAdTitle" + i);
                                SPUtils.getInstance().remove("indexAdContentUuid" + i);
                                SPUtils.getInstance().remove("indexAdShopTypeId" + i);
                                SPUtils.getInstance().remove("indexAdGoodsUuid" + i);
                            }
                        }
                        // The new count is stored so the next load knows how many indexed keys to
                        // remove.
                        indexAdSpu.put("indexAdCount", response.a().data.size());
                        bannerImageUrls.clear();
                        bannerTitles.clear();
                        for (int i = 0; i < response.a().data.size(); i++) {
                            SPUtils.getInstance().put("indexAdImagesUrl" + i, "https://www.edu-app.example" + response.a().data.get(i).getPicture());
                            SPUtils.getInstance().put("indexAdTitle" + i, response.a().data.get(i).getPicture());
                            SPUtils.getInstance().put("indexAdContentUuid" + i, response.a().data.get(i).getContent());
                            SPUtils.getInstance().put("ADUuid" + i, response.a().data.get(i).getUuid());
                            // Shop type and goods uuid are written only when the ad has a target
                            // goods uuid; the old ones were removed above, so a click on such an
                            // ad reads "" and opens the ad-detail page.
                            if (response.a().data.get(i).getTarget_goods_uuid() != null) {
                                SPUtils.getInstance().put("indexAdShopTypeId" + i, response.a().data.get(i).getShop_type_id());
                                SPUtils.getInstance().put("indexAdGoodsUuid" + i, response.a().data.get(i).getTarget_goods_uuid());
                            }
                            // The URL and title lists are cleared before the loop, so each load
                            // replaces the entries the lists held.
                            bannerImageUrls.add("https://www.edu-app.example" + response.a().data.get(i).getPicture());
                            bannerTitles.add(response.a().data.get(i).getTitle());
                        }
                        // Autoplay is on only with two or more images; a single ad stays still.
                        banner.setAutoPlayAble(bannerImageUrls.size() > 1 ? true : false);
                        // banner.a gets the raw ad list with the titles, while the item loader set
                        // in initBanner draws each image from bannerImageUrls by position.
                        banner.a(response.a().data, bannerTitles);
                    }

                    @Override
                    public void c(f_2<ApiResponse<List<Ad>>> response) {
                        super.c(response);
                        Log.i("LOG", "use onCacheSuccess");
                        // c passes its response to b only while adCacheLoaded is false, then sets
                        // it, so later runs of c leave the banner and stored keys as b last wrote
                        // them.
                        if (!adCacheLoaded) {
                            b(response);
                            adCacheLoaded = true;
                        }
                    }
                });

    }

    /**
     * Stores the current splash ad under the splash_ad* keys that SplashActivity reads at the next
     * start; without one the keys are removed, so no stale ad is shown.
     */
    private void loadSplashAd() {
        b_2.<ApiResponse<List<Ad>>>f("https://www.edu-app.example/api/v1/getAd")
                .tag(this)
                .params("site_id", AdPosition.SPLASH.getIndex())
                .execute(new JsonCallback<ApiResponse<List<Ad>>>() {
                    @Override
                    public void b(f_2<ApiResponse<List<Ad>>> response) {
                        SPUtils sp = SPUtils.getInstance();
                        List<Ad> ads = response.a().data;
                        if (ads == null || ads.isEmpty()) {
                            for (String key : new String[] {"splash_ad", "splash_ad_uuid", "splash_ad_time_start",
                                    "splash_ad_time_end", "splash_ad_origin_goods_uuid", "splash_ad_origin_type"}) {
                                sp.remove(key);
                            }
                            return;
                        }
                        // Only the first ad of the list is stored, and null start, end, goods and
                        // type fields are stored as "" so each key holds a string.
                        Ad ad = ads.get(0);
                        sp.put("splash_ad", "https://www.edu-app.example" + ad.getPicture());
                        sp.put("splash_ad_uuid", ad.getUuid());
                        sp.put("splash_ad_time_start", ad.getStart_time() == null ? "" : ad.getStart_time());
                        sp.put("splash_ad_time_end", ad.getEnd_time() == null ? "" : ad.getEnd_time());
                        sp.put("splash_ad_origin_goods_uuid", ad.getTarget_goods_uuid() == null ? "" : ad.getTarget_goods_uuid());
                        sp.put("splash_ad_origin_type", ad.getShop_type_id() == null ? "" : ad.getShop_type_id());
                    }
                });
    }

    /**
     * Sets the course section's subtitle: a null or empty string hides the view with GONE, so it
     * takes no space; any other string is shown as the text.
     */
    private void loadCourseTitleBrief() {
        b_2.<ApiResponse<String>>f("https://www.edu-app.example/api/v1/course_title_brief")
                .tag(this)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        isRequesting = true;
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        if (response.a().data == null || response.a().data.equals("")) {
                            courseSubTitle.setVisibility(View.GONE);
                        } else {
                            courseSubTitle.setText(response.a().data);
                            courseSubTitle.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    /**
     * Puts the first ad of the pretty-lesson position into prettyImage, reading cache key
     * HomeActivityPrettyLessonPic first under FIRST_CACHE_THEN_REQUEST; a null or empty list
     * leaves the image unchanged.
     */
    private void loadPrettyLessonPic() {
        b_2.<ApiResponse<List<Ad>>>f("https://www.edu-app.example/api/v1/getAd")
                .tag(this)
                .cacheKey("HomeActivityPrettyLessonPic")
                .cacheMode(e.e.a.e.b_2.FIRST_CACHE_THEN_REQUEST)
                .params("site_id", AdPosition.AD_PRETTYLESSON.getIndex())
                .execute(new JsonCallback<ApiResponse<List<Ad>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<Ad>>> response) {
                        super.a(response);
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<Ad>>> response) {
                        List<Ad> ads = response.a().data;
                        if (ads != null && ads.size() > 0) {
                            // isFinishing is checked as well, so no image load starts while the
                            // activity is finishing.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Glide.with(getActivity())
                                        .load("https://www.edu-app.example" + ads.get(0).getPicture())
                                        .into(prettyImage);
                            }
                        }
                    }

                    @Override
                    public void c(f_2<ApiResponse<List<Ad>>> response) {
                        super.c(response);
                        // c passes its response to b only while prettyPicCacheLoaded is false,
                        // then sets it, so later runs of c leave prettyImage as b set it.
                        if (!prettyPicCacheLoaded) {
                            b(response);
                            prettyPicCacheLoaded = true;
                        }
                    }
                });
    }

    /**
     * Loads the parenting-audio list for the three home rows; cacheMode is NO_CACHE even though a
     * cache key is set.
     */
    private void loadParentingLessons() {
        b_2.<ApiResponse<List<ParentingLessonData>>>f("https://www.edu-app.example/api/v1/getParentingAudioListHeard")
                .tag(this)
                .cacheKey("HomeActivityRecommendParentingLesson")
                .cacheMode(e.e.a.e.b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<List<ParentingLessonData>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<ParentingLessonData>>> response) {
                        // When response.b() equals 401, a LogoutEvent is handed to e.f.a.f_2.a().a
                        // and UserUtils.clearUser() drops the stored user.
                        if (response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearUser();
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<ParentingLessonData>>> response) {
                        // Contents are replaced in place rather than swapping the list, because
                        // the row click listeners and refreshParentingLessons hold this same
                        // instance.
                        parentingLessons.clear();
                        parentingLessons.addAll(response.a().data);
                        refreshParentingLessons();
                    }

                    @Override
                    public void c(f_2<ApiResponse<List<ParentingLessonData>>> response) {
                        super.c(response);
                        if (!parentingCacheLoaded) {
                            b(response);
                            parentingCacheLoaded = true;
                        }
                    }
                });
    }

    private void loadPrettyLessonRecommend() {
        b_2.<ApiResponse<List<PrettyLessonRecommend>>>f("https://www.edu-app.example/api/v1/getPrettyLessonRecommendList")
                .tag(this)
                .cacheKey("HomeActivityPrettyLesson")
                .cacheMode(e.e.a.e.b_2.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<ApiResponse<List<PrettyLessonRecommend>>>() {

                    @Override
                    public void a(f_2<ApiResponse<List<PrettyLessonRecommend>>> response) {
                        super.a(response);
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<PrettyLessonRecommend>>> response) {
                        prettyLessonRecommends = response.a().data;
                        if (prettyLessonRecommends != null) {
                            prettyLessonRecommends.size();
                        }
                    }

                    @Override
                    public void c(f_2<ApiResponse<List<PrettyLessonRecommend>>> response) {
                        super.c(response);
                        if (!prettyLessonCacheLoaded) {
                            b(response);
                            prettyLessonCacheLoaded = true;
                        }
                    }
                });
    }

    /**
     * Loads page 1 of articles with type_id 2 into newsArticles for the school-news list, reading
     * cache key getArticleListByTypeNew first under FIRST_CACHE_THEN_REQUEST.
     */
    private void loadNewsArticles() {
        b_2.<ApiResponse<List<Article>>>f("https://www.edu-app.example/api/v1/getArticleListByTypeNew/")
                .tag(this)
                .params("page", 1)
                .cacheKey("getArticleListByTypeNew")
                .cacheMode(e.e.a.e.b_2.FIRST_CACHE_THEN_REQUEST)
                .params("type_id", 2)
                .execute(new JsonCallback<ApiResponse<List<Article>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<Article>>> response) {
                        super.a(response);
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<Article>>> response) {
                        ArrayList<Article> articleList = (ArrayList<Article>) response.a().data;
                        // newsArticles is cleared even when the new data is null; the list then
                        // stays empty and the adapter step is skipped.
                        newsArticles.clear();
                        if (articleList != null) {
                            newsArticles.addAll(articleList);

                            if (newsAdapter == null) {
                                // The first run creates the adapter with the inherited context
                                // field and attaches it to the list view; later runs pass the same
                                // list to setNewData.
                                newsAdapter = new ArticleAdapter(context, newsArticles);
                                newsRecyclerView.setAdapter(newsAdapter);
                            } else {
                                newsAdapter.setNewData(newsArticles);
                            }

                        }
                    }

                    @Override
                    public void c(f_2<ApiResponse<List<Article>>> response) {
                        super.c(response);
                        if (!newsCacheLoaded) {
                            // Here the flag is set before b is called, unlike the other c
                            // overrides in this class; b still runs from c once.
                            newsCacheLoaded = true;
                            b(response);
                        }
                    }
                });
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    /**
     * Asks whether the user must buy the article with articleUuid; position is the tapped row and
     * only picks the Article passed on. Both article lists call this for a logged-in user whom
     * neither the free window nor the VIP rule lets in.
     */
    private void loadJudgeArticleLimit(final int position, final String articleUuid) {
        b_2.<ApiResponse<ArticleBought>>f("https://www.edu-app.example/api/v1/judge_article_limit")
                .tag(this)
                .params("article_uuid", articleUuid)
                .execute(new JsonCallback<ApiResponse<ArticleBought>>() {
                    @Override
                    public void a(f_2<ApiResponse<ArticleBought>> response) {
                        // isRequesting is set here, and when response.i() equals "Unauthorized" a
                        // new LogoutEvent is handed to e.f.a.f_2.a().a.
                        isRequesting = true;
                        if ("Unauthorized".equals(response.i())) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<ArticleBought>> response) {
                        ArticleBought boughtData = response.a().data;
                        // need-buy 0 from the server means the article is already owned, and it
                        // opens with the URL the server returns. The position indexes the list
                        // whose article at that position has the requested uuid.
                        if (boughtData.getNeed_buy() == 0) {
                            ToastUtils.showShort("用户已经购买了此文章");
                            Bundle bundleUserArticle = new Bundle();
                            bundleUserArticle.putString("url", boughtData.getArticle_url());
                            bundleUserArticle.putString("articleType", "1");
                            // For example, news row 1 whose uuid matches newsArticles.get(1)
                            // passes that news article; a tap on row 5 of the paged list while
                            // newsArticles holds 3 items fails the range test and passes
                            // articles.get(5).
                            Article boughtArticle = position < newsArticles.size() && articleUuid != null && articleUuid.equals(newsArticles.get(position).getUuid())
                                    ? newsArticles.get(position) : articles.get(position);
                            bundleUserArticle.putParcelable("article", boughtArticle);
                            ActivityUtils.startActivity(bundleUserArticle, ArticleActivity.class);
                        } else {
                            // Any other need_buy value only shows a toast; no page is opened.
                            ToastUtils.showShort("跳转购买文章的页面！");
                        }
                    }
                });
    }

    /**
     * Loads one page of the free-limit article list and appends it to articles, which
     * articleAdapter wraps; the page's size decides whether load-more goes on.
     */
    private void loadArticlePage(int page) {
        b_2.<ApiResponse<List<Article>>>f("https://www.edu-app.example/api/v1/getArticleListByFreeLimit")
                .tag(this)
                .params("page", page)
                .execute(new JsonCallback<ApiResponse<List<Article>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<Article>>> response) {
                        isRequesting = true;
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<Article>>> response) {
                        // The data list is cast to a raw ArrayList for its size: 7 items is under
                        // PAGE_SIZE and ends load-more, while 10 marks the load complete and keeps
                        // hasMore true.
                        int size = ((ArrayList) response.a().data).size();
                        if (size < PAGE_SIZE) {
                            noMoreData = true;
                            hasMore = false;
                            // loadMoreEnd receives noMoreData, which is true at this point.
                            articleAdapter.loadMoreEnd(noMoreData);
                            articleAdapter.removeAllFooterView();
                        } else {
                            articleAdapter.loadMoreComplete();
                            articleAdapter.removeAllFooterView();
                            hasMore = true;
                        }
                        isRequesting = false;
                        // This method appends pages and does not replace them, so refreshData
                        // clears articles before asking for page 1 again.
                        articles.addAll(response.a().data);
                        articleAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Binds views, sizes the banner and pretty image, installs listeners and starts the loads;
     * each load is started after the views its callbacks write have been bound, e.g. the parenting
     * rows before loadParentingLessons and newsRecyclerView before loadNewsArticles.
     */
    protected void initViews(View view) {
        Context context = view.getContext();
        articleCard = view.findViewById(R.id.article_card);
        banner = view.findViewById(R.id.article_banner);

        // The cast requires the banner's parent to be a CollapsingToolbarLayout, whose
        // LayoutParams extend FrameLayout.LayoutParams.
        FrameLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) banner.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth();
        // Banner height is 0.427 of the screen width: a 1080 px wide screen gives 461 px, since
        // the int cast truncates 461.16.
        lp.height = (int) (lp.width * 0.427);
        banner.setLayoutParams(lp);

        collapsingToolbar = view.findViewById(R.id.article_collapsingToolbar);
        nestedScrollView = view.findViewById(R.id.index_nestedScrollView);
        swipeRefresh = view.findViewById(R.id.index_swipeRefresh);
        appBarLayout = view.findViewById(R.id.index_appBarLayout);
        titleText = view.findViewById(R.id.index_title);
        courseSubTitle = view.findViewById(R.id.course_sub_title);
        articleRecyclerView = view.findViewById(R.id.index_article_recyclerView);
        subscribedCourseLayout = view.findViewById(R.id.subscribed_course);
        gradeOneLayout = view.findViewById(R.id.grade_one);
        gradeTwoLayout = view.findViewById(R.id.grade_two);
        gradeThreeLayout = view.findViewById(R.id.grade_three);
        gradeFourLayout = view.findViewById(R.id.grade_four);
        gradeFiveLayout = view.findViewById(R.id.grade_five);
        gradeSixLayout = view.findViewById(R.id.grade_six);
        gradeSevenLayout = view.findViewById(R.id.grade_seven);
        gradeEightLayout = view.findViewById(R.id.grade_eight);
        gradeNineLayout = view.findViewById(R.id.grade_nine);
        gradeOneMainTitle = view.findViewById(R.id.grade_one_maintitle);
        gradeTwoMainTitle = view.findViewById(R.id.grade_two_maintitle);
        gradeThreeMainTitle = view.findViewById(R.id.grade_three_maintitle);
        gradeFourMainTitle = view.findViewById(R.id.grade_four_maintitle);
        gradeFiveMainTitle = view.findViewById(R.id.grade_five_maintitle);
        gradeSixMainTitle = view.findViewById(R.id.grade_six_maintitle);
        gradeSevenMainTitle = view.findViewById(R.id.grade_seven_main_title);
        gradeEightMainTitle = view.findViewById(R.id.grade_eight_main_title);
        gradeNineMainTitle = view.findViewById(R.id.grade_nine_main_title);
        gradeOneImage = view.findViewById(R.id.grade_one_image);
        gradeOneTitle = view.findViewById(R.id.grade_one_title);
        gradeTwoImage = view.findViewById(R.id.grade_two_image);
        gradeTwoTitle = view.findViewById(R.id.grade_two_title);
        gradeThreeImage = view.findViewById(R.id.grade_three_image);
        gradeThreeTitle = view.findViewById(R.id.grade_three_title);
        gradeFourImage = view.findViewById(R.id.grade_four_image);
        gradeFourTitle = view.findViewById(R.id.grade_four_title);
        gradeFiveImage = view.findViewById(R.id.grade_five_image);
        gradeFiveTitle = view.findViewById(R.id.grade_five_title);
        gradeSixImage = view.findViewById(R.id.grade_six_image);
        gradeSixTitle = view.findViewById(R.id.grade_six_title);
        gradeSevenImage = view.findViewById(R.id.grade_seven_image);
        gradeSevenTitle = view.findViewById(R.id.grade_seven_title);
        gradeEightImage = view.findViewById(R.id.grade_eight_image);
        gradeEightTitle = view.findViewById(R.id.grade_eight_title);
        gradeNineImage = view.findViewById(R.id.grade_nine_image);
        gradeNineTitle = view.findViewById(R.id.grade_nine_title);
        articleMoreLayout = view.findViewById(R.id.article_more);
        classicTitle = view.findViewById(R.id.tv_classic_fragment_home);
        classicImage = view.findViewById(R.id.iv_classic_fragment_home);
        prettyImage = view.findViewById(R.id.iv_pretty_content_fragment_home);

        LinearLayout.LayoutParams lp_prettyImage = (LinearLayout.LayoutParams) prettyImage.getLayoutParams();
        // The pretty image height is 0.352 of the same banner width, so a 1080 px width gives 380
        // px.
        lp_prettyImage.height = (int) (lp.width * 0.352);
        prettyImage.setLayoutParams(lp_prettyImage);
        // The pretty image and the classic title both open MoreClassicCourseActivity, while the
        // classic image opens IntroduceLessonActivity.
        prettyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(MoreClassicCourseActivity.class);
            }
        });

        classicTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(MoreClassicCourseActivity.class);
            }
        });
        classicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(IntroduceLessonActivity.class);
            }
        });
        // A pull-down on swipeRefresh calls this fragment's onRefresh.
        swipeRefresh.setOnRefreshListener(this);

        articleRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so the article list moves with the surrounding NestedScrollView
        // instead of scrolling on its own.
        articleRecyclerView.setNestedScrollingEnabled(false);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title text appears once the user scrolls down and turns INVISIBLE again only
                // at scrollY 0; INVISIBLE keeps its layout space.
                if (scrollY > oldScrollY) {
                    Log.i(TAG, "Scroll DOWN");
                    titleText.setVisibility(View.VISIBLE);
                }
                if (scrollY < oldScrollY) {
                    Log.i(TAG, "Scroll UP");
                }

                if (scrollY == 0) {
                    Log.i(TAG, "TOP SCROLL");
                    titleText.setVisibility(View.INVISIBLE);
                }

                // The bottom is where scrollY equals content height minus viewport height, e.g.
                // 3000 - 1800 = 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    Log.i(TAG, "BOTTOM SCROLL");
                    boolean canLoadMore = hasMore;
                }

            }
        });
        // These loads start before initBanner installs the banner handlers; the handlers read the
        // fields and SPUtils keys when a click or bind happens, not when they are installed.
        loadIndexAds();
        loadSplashAd();
        initBanner();
        loadUserInfo();
        loadPrettyLessonPic();

        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Refresh is allowed only while the scroll view sits at the top, so a pull-down
                // inside scrolled content scrolls instead of refreshing.
                swipeRefresh.setEnabled(nestedScrollView.getScrollY() == 0);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means the app bar is fully expanded; any negative offset, e.g. -50
                // while collapsing, disables refresh. This listener and the scroll listener above
                // set the same flag, so the latest event decides.
                if (verticalOffset >= 0) {
                    swipeRefresh.setEnabled(true);
                } else {
                    swipeRefresh.setEnabled(false);
                }
            }
        });

        subscribedCourseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "".equals(null) is false, so a null token passes the first test and is caught by
                // the null check; only a non-empty token opens MyCourseActivity, anything else
                // opens LoginActivity.
                if (!"".equals(UserUtils.getAccessToken()) && UserUtils.getAccessToken() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_TYPE_MyCourseActivity", 1);
                    ActivityUtils.startActivity(bundle, MyCourseActivity.class);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            }
        });

        articleMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No typeId extra is sent here, while newsLayout below passes typeId 2, the same
                // type_id loadNewsArticles sends.
                ActivityUtils.startActivity(ArticleListActivity.class);
            }
        });

        setupArticleList(context);
        loadCourseTitleBrief();
        loadCourseList();

        parentingLayout = view.findViewById(R.id.ll_parenting_fragment_home);
        parentingOneLayout = view.findViewById(R.id.ll_parenting_one_fragment_home);
        parentingTwoLayout = view.findViewById(R.id.ll_parenting_two_fragment_home);
        parentingThirdLayout = view.findViewById(R.id.ll_parenting_third_fragment_home);
        parentingOneTitle = view.findViewById(R.id.tv_titile_parenting_one);
        parentingTwoTitle = view.findViewById(R.id.tv_titile_parenting_two);
        parentingThirdTitle = view.findViewById(R.id.tv_titile_parenting_third);
        parentingOneListenNum = view.findViewById(R.id.tv_listennum_parenting_one);
        parentingTwoListenNum = view.findViewById(R.id.tv_listennum_parenting_two);
        parentingThirdListenNum = view.findViewById(R.id.tv_listennum_parenting_third);
        parentingOnePrice = view.findViewById(R.id.tv_price_parenting_one);
        parentingTwoPrice = view.findViewById(R.id.tv_price_parenting_two);
        parentingThreePrice = view.findViewById(R.id.tv_price_parenting_three);
        // The views go in row order one, two, three, matching parentingLessons indices 0, 1 and 2
        // in refreshParentingLessons.
        parentingTitles.add(parentingOneTitle);
        parentingTitles.add(parentingTwoTitle);
        parentingTitles.add(parentingThirdTitle);
        parentingListenNums.add(parentingOneListenNum);
        parentingListenNums.add(parentingTwoListenNum);
        parentingListenNums.add(parentingThirdListenNum);
        parentingPrices.add(parentingOnePrice);
        parentingPrices.add(parentingTwoPrice);
        parentingPrices.add(parentingThreePrice);

        parentingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(ParentingLessonListActivity.class);
            }
        });

        parentingOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row checks that the list reaches its index before reading it, so a tap
                // before any lessons arrive opens nothing; row two needs 2 items, row three needs
                // 3.
                if (parentingLessons.size() >= 1) {
                    Bundle parentingLessonBundle = new Bundle();
                    parentingLessonBundle.putString("KEY_URL_CLASSICLESSON", parentingLessons.get(0).getUuid());
                    ActivityUtils.startActivity(parentingLessonBundle, PlayParentingLessonActivity.class);
                }

            }
        });

        parentingTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentingLessons.size()>=2) {
                    Bundle parentingLessonBundle = new Bundle();
                    parentingLessonBundle.putString("KEY_URL_CLASSICLESSON", parentingLessons.get(1).getUuid());
                    ActivityUtils.startActivity(parentingLessonBundle, PlayParentingLessonActivity.class);
                }
            }
        });

        parentingThirdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentingLessons.size()>=3) {
                    Bundle parentingLessonBundle = new Bundle();
                    parentingLessonBundle.putString("KEY_URL_CLASSICLESSON", parentingLessons.get(2).getUuid());
                    ActivityUtils.startActivity(parentingLessonBundle, PlayParentingLessonActivity.class);
                }

            }
        });

        loadParentingLessons();

        newsLayout = view.findViewById(R.id.ll_news_school);
        newsRecyclerView = view.findViewById(R.id.rcv_news_school);
        // This layout manager takes the inherited context field, while the divider below uses the
        // view's context.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        newsRecyclerView.setLayoutManager(linearLayoutManager);

        loadNewsArticles();

        newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("typeId", 2);
                ActivityUtils.startActivity(bundle, ArticleListActivity.class);
            }
        });

        newsRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        newsRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped position is checked against newsArticles, which loadNewsArticles
                // clears and refills.
                if (position >= newsArticles.size()) return;
                //文章免费或限时免费（可打开）
                if (newsArticles.get(position).getIs_need_buy() == 0 || (TimeUtils.getNowDate().after(TimeUtils.string2Date(newsArticles.get(position).getFree_begin()))
                        && TimeUtils.getNowDate().before(TimeUtils.string2Date((newsArticles.get(position).getFree_end()))))) {
                    Bundle bundleUserArticle = new Bundle();
                    bundleUserArticle.putString("url", "https://www.edu-app.example/article/free/" + newsArticles.get(position).getUuid());
                    bundleUserArticle.putString("articleType", "1");
                    bundleUserArticle.putParcelable("article", newsArticles.get(position));
                    ActivityUtils.startActivity(bundleUserArticle, ArticleActivity.class);
                }
                //文章需购买
                else {
                    // access_token is read from SPUtils with "" as default; an empty token shows a
                    // login prompt and opens LoginActivity.
                    if (SPUtils.getInstance().getString("access_token", "").equals("")) {
                        ToastUtils.showShort("请先登录");
                        //跳转登录页面
                        ActivityUtils.startActivity(LoginActivity.class);
                    } else {
                        //文章可以免费的vip浏览
                        if (newsArticles.get(position).getIs_vip_need_buy() == 0) {
                            //是vip，直接跳转Articleactivity
                            if (SPUtils.getInstance().getBoolean("is_vip", false)) {
                                Bundle bundleUserArticle = new Bundle();
                                bundleUserArticle.putString("url", "https://www.edu-app.example/article/charge/" + newsArticles.get(position).getUuid());
                                bundleUserArticle.putString("articleType", "1");
                                bundleUserArticle.putParcelable("article", newsArticles.get(position));
                                ActivityUtils.startActivity(bundleUserArticle, ArticleActivity.class);
                            } else {
                                //不是vip，接口查询状态
                                loadJudgeArticleLimit(position, newsArticles.get(position).getUuid());

                            }
                        }
                        //文章不可以免费的vip浏览
                        else {
                            // When VIPs must also pay, the server check decides for every
                            // logged-in user.
                            loadJudgeArticleLimit(position, newsArticles.get(position).getUuid());
                        }
                    }
                }

            }
        });

    }

    /**
     * Sends the clicked ad's uuid without cache; nothing on screen depends on the outcome, and a
     * position with no stored ADUuid key sends "".
     */
    private void reportAdClick(String adUuid) {
        b_2.<ApiResponse<String>>f("https://www.edu-app.example/api/v1/adClickNumber")
                .tag(this)
                .cacheMode(e.e.a.e.b_2.NO_CACHE)
                .params("uuid", adUuid)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        super.a(response);
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {

                    }
                });
    }

    //    设置文章列表信息
    private void setupArticleList(Context context) {
        loadArticlePage(pageIndex);
        articleAdapter = new ArticleAdapter(context, articles);
        articleAdapter.openLoadAnimation(4);
        articleRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        articleRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                //文章免费或限时免费（可打开）
                if (articles.get(position).getIs_need_buy() == 0 || (TimeUtils.getNowDate().after(TimeUtils.string2Date(articles.get(position).getFree_begin()))
                        && TimeUtils.getNowDate().before(TimeUtils.string2Date((articles.get(position).getFree_end()))))) {
                    Bundle bundleUserArticle = new Bundle();
                    bundleUserArticle.putString("url", "https://www.edu-app.example/article/free/" + articles.get(position).getUuid());
                    bundleUserArticle.putString("articleType", "1");
                    bundleUserArticle.putParcelable("article", articles.get(position));
                    ActivityUtils.startActivity(bundleUserArticle, ArticleActivity.class);
                }
                //文章需购买
                else {
                    // An empty access_token, the default for a missing key, shows a login prompt
                    // and opens LoginActivity instead of checking purchase state.
                    if (SPUtils.getInstance().getString("access_token", "").equals("")) {
                        ToastUtils.showShort("请先登录");
                        //跳转登录页面
                        ActivityUtils.startActivity(LoginActivity.class);
                    } else {
                        //文章可以免费的vip浏览
                        if (articles.get(position).getIs_vip_need_buy() == 0) {
                            //是vip，直接跳转Articleactivity
                            if (SPUtils.getInstance().getBoolean("is_vip", false)) {
                                Bundle bundleUserArticle = new Bundle();
                                bundleUserArticle.putString("url", "https://www.edu-app.example/article/charge/" + articles.get(position).getUuid());
                                bundleUserArticle.putString("articleType", "1");
                                bundleUserArticle.putParcelable("article", articles.get(position));
                                ActivityUtils.startActivity(bundleUserArticle, ArticleActivity.class);
                            } else {
                                //不是vip，接口查询状态
                                loadJudgeArticleLimit(position, articles.get(position).getUuid());

                            }
                        }
                        //文章不可以免费的vip浏览
                        else {
                            loadJudgeArticleLimit(position, articles.get(position).getUuid());
                        }
                    }
                }
            }
        });
        // The adapter is attached after the divider and touch listener are in place.
        articleRecyclerView.setAdapter(articleAdapter);
    }

    private void loadGoodsInfo(int shopTypeId, String goodsUuid) {
        b_2.<ApiResponse<Goods>>f("https://www.edu-app.example/api/v1/getGoodsInfo")
                .tag(this)
                .params("shop_type_id", shopTypeId)
                .params("goods_uuid", goodsUuid)
                .execute(new JsonCallback<ApiResponse<Goods>>() {
                    @Override
                    public void a(f_2<ApiResponse<Goods>> response) {
                        isRequesting = true;
                    }

                    @Override
                    public void b(f_2<ApiResponse<Goods>> response) {
                    }
                });
    }

    /**
     * Uri.encode leaves letters, digits and its own unreserved marks alone, plus the listed
     * separators; "a b/c?d=e" becomes "a%20b/c?d=e", and since % is kept, an existing escape such
     * as %20 is not escaped again.
     */
    public static String encodeUrl(String url) {
        return Uri.encode(url, "-![.:/,%?&=]"); // 保留URL分隔符不编码
    }

}
