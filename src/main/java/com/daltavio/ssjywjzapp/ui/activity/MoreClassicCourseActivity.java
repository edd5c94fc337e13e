/*
 * Shows a paged list of paid courses with a top banner image, the yearly subscription price and
 * buttons to subscribe or pay by code. initBeforeCreate starts the price, banner and first-page
 * lesson requests and binds the views, while onResume reloads the access token and the
 * subscription state each time. The lessons list is shared with the adapter: loadLessons fills it
 * on the first load or refills it on a pull-down refresh, and appendLessons adds later pages. The
 * page field is reset by refresh, raised by load-more and lowered again when an append request
 * comes back through a() with any message other than the no-more literal. A blank access token
 * sends the subscribe and code buttons to LoginActivity instead.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.MoreClassicCourseAdapter;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.Ad;
import com.daltavio.ssjywjzapp.bean.PrettyCoursePrice;
import com.daltavio.ssjywjzapp.bean.PrettyLessonRecommend;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.constant.AdPosition;
import com.daltavio.ssjywjzapp.response.ApiResponse;

import e.e.a.e.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

public class MoreClassicCourseActivity extends BaseActivity {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private MoreClassicCourseAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private TextView subscribeText;
    private ImageView classicHelpIcon;
    private LinearLayout subscribeLayout;
    private PrettyCoursePrice coursePrice;
    private String accessToken;
    private TextView codeText;
    /**
     * This is shared by the refresh path, which sets it to 1, and the load-more path, which raises
     * it; appendLessons can lower it again.
     */
    private int page = 1;
    private ImageView topImage;
    /**
     * One-shot flag used by the c() override in loadLessons, which forwards to b() only while this
     * flag is false.
     */
    private boolean topImageLoaded = false;
    private List<PrettyLessonRecommend> lessons = new ArrayList<>();
    /**
     * One-shot flag used by the c() override in loadTopAd, which forwards to b() only while this
     * flag is false.
     */
    private boolean adLoaded = false;

    /**
     * The price is kept in coursePrice for the subscribe button and shown with a "元/年" suffix;
     * null data leaves the text as it was.
     */
    private void loadCoursePrice() {
        e.e.a.b_2.<ApiResponse<PrettyCoursePrice>>f("https://www.course-platform.example/api/v1/getPrettyCourse")
                .tag(this)
                .cacheMode(b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<PrettyCoursePrice>>() {
                    @Override
                    public void a(f_2<ApiResponse<PrettyCoursePrice>> response) {
                        super.a(response);
                    }

                    @Override
                    public void b(f_2<ApiResponse<PrettyCoursePrice>> response) {
                        coursePrice = response.a().data;
                        if (coursePrice!=null){
                            subscribeText.setText(coursePrice.getCourse_wallet_price() + "元/年");
                        }
                    }
                });
    }
    /**
     * Uses cache key "ClassicClassTopPic" with FIRST_CACHE_THEN_REQUEST, and the site id comes
     * from AdPosition.TOPPIC_PRETTYLESSON.
     */
    private void loadTopAd() {
        e.e.a.b_2.<ApiResponse<List<Ad>>>f("https://www.course-platform.example/api/v1/getAd")
                .tag(this)
                .cacheKey("ClassicClassTopPic")
                .cacheMode(b_2.FIRST_CACHE_THEN_REQUEST)
                .params("site_id", AdPosition.TOPPIC_PRETTYLESSON.getIndex())
                .execute(new JsonCallback<ApiResponse<List<Ad>>>() {
                    @Override
                    public void b(f_2<ApiResponse<List<Ad>>> response) {

                        // 当前的activity是MoreClassicCourseActivity时才进行加载
                        Activity topActivity = ActivityUtils.getTopActivity();
                        // The image loads only while this activity is on top and the ad list is
                        // not empty; the first ad's picture path is added to the site host.
                        if (topActivity == MoreClassicCourseActivity.this && response.a().data != null && !response.a().data.isEmpty()) {
                            Glide.with(MoreClassicCourseActivity.this)
                                    .load("https://www.course-platform.example" + response.a().data.get(0).getPicture())
                                    .into(topImage);
                        }
                    }

                    @Override
                    public void a(f_2<ApiResponse<List<Ad>>> response) {
                        super.a(response);
                    }

                    @Override
                    public void c(f_2<ApiResponse<List<Ad>>> response) {
                        super.c(response);
                        // Only the first c() call is handed to b(); after that, adLoaded makes
                        // later calls do nothing.
                        if (!adLoaded) {
                            b(response);
                            adLoaded = true;
                        }
                    }

                });
    }

    // 获取用户订阅状态
    private void loadSubscribeState() {
        e.e.a.b_2.<ApiResponse<String>>f("https://www.course-platform.example/api/v1/getUserPrettyCourse")
                .tag(this)
                .cacheMode(b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        super.a(response);
                        // In a(), the subscribe layout is shown.
                        subscribeLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        Log.i("LOG", "empty=" + response.i());
                        // A message of exactly "empty" shows the subscribe layout; any other
                        // message hides it.
                        if (response.i().equals("empty")){
                            subscribeLayout.setVisibility(View.VISIBLE);
                        }else {
                            subscribeLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is read again on each resume with "" as the default, so a login done in
        // LoginActivity counts when the user returns here.
        accessToken = SPUtils.getInstance().getString("access_token","");
        loadSubscribeState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_morecllassiccourse;
    }

    @Override
    protected void initImmersionBar(){
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        subscribeLayout = findViewById(R.id.ll_subscribe_activity_moreclassiccourse);
        codeText = findViewById(R.id.tv_code_activity_moreclassiccourse);
        topImage = findViewById(R.id.iv_top_activity_moreclassiccourse);
        subscribeText = findViewById(R.id.tv_subscribe_activity_moreclassiccourse);
        classicHelpIcon = findViewById(R.id.what_is_classic_course);
        refreshLayout = findViewById(R.id.srl_activity_morecourse);
        recyclerView = findViewById(R.id.rcv_activity_morecourse);
        // These callbacks only touch subscribeText and topImage, which are already bound above.
        loadCoursePrice();
        loadTopAd();
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        // The first page loads with refresh false, so its rows are appended; the adapter is
        // created further down, before any response can arrive.
        loadLessons(false, page);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        refreshLayout.l(false);
        refreshLayout.setFocusableInTouchMode(true);
        refreshLayout.requestFocus();
        // a() resets page to 1 and reloads with refresh true; b() raises page and appends the next
        // page.
        refreshLayout.a(new com.scwang.smartrefresh.layout.d.e_2() {
            @Override
            public void a(@NonNull j refreshLayout) {
                page = 1;
                loadLessons(true, page);
            }

            @Override
            public void b(@NonNull j refreshLayout) {
                page++;
                appendLessons(page);
            }
        });

        adapter = new MoreClassicCourseAdapter(this, lessons);
        recyclerView.setAdapter(adapter);
        adapter.setOnCourseClickListener(new MoreClassicCourseAdapter.OnCourseClickListener() {
            @Override
            public void onCourseClick(View view, int position) {
                Bundle bundle = new Bundle();
                if (lessons != null) {
                    // The lesson uuid is passed under KEY_URL_CLASSICLESSON.
                    bundle.putString("KEY_URL_CLASSICLESSON", lessons.get(position).getUuid());
                }
                ActivityUtils.startActivity(bundle, PlayClassicCourseActivity.class);
            }
        });
        subscribeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user counts as signed in only when the token is not blank. The uuid and price
                // go into the bundle only when the price request has already filled coursePrice.
                // isPrettyLesson, shop_type_id 6 and is_catalog 1 are always added.
                if (!"".equals(accessToken) &&  accessToken != null){
                    Bundle bundle = new Bundle();
                    if (coursePrice != null){
                        bundle.putString("KEY_UUID_COURSELESSON", coursePrice.getUuid());
                        bundle.putString("KEY_PRICE_COURSELESSON", coursePrice.getCourse_wallet_price());
                    }
                    bundle.putBoolean("isPrettyLesson",true);
                    bundle.putInt("shop_type_id",6);
                    bundle.putInt("is_catalog",1);
                    ActivityUtils.startActivity(bundle, ClassicCoursePayingActivity.class);
                }else{
                    ActivityUtils.startActivity(LoginActivity.class);
                }

            }
        });

        classicHelpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("web_title","精品课是什么？");
                bundle.putString("web_url","https://www.course-platform.example/pretty_course_brief");
                ActivityUtils.startActivity(bundle, MyWebActivity.class);
            }
        });
        codeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same token check as the subscribe button, here for paying by code.
                if (!"".equals(accessToken) &&  accessToken != null){
                    ActivityUtils.startActivity(PayByCodeActivity.class);
                }else{
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            }
        });
    }

    private void appendLessons(int page) {
        e.e.a.b_2.<ApiResponse<List<PrettyLessonRecommend>>>f("https://www.course-platform.example/api/v1/getPrettyLessonList")
                .tag(this)
                .params("page", page)
                .cacheMode(b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<List<PrettyLessonRecommend>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<PrettyLessonRecommend>>> response) {
                        super.a(response);
                        // If the message equals "没有更多", c() is called. Any other message lowers
                        // page so the next load-more asks for the same page again: a failed page 3
                        // puts it back to 2, and b() on the next swipe raises it to 3. A null
                        // response or null message calls a() without lowering page.
                        if(response!= null && response.i() != null){
                            if(response.i().equals("没有更多")){
                                refreshLayout.c();

                            }else{
                                MoreClassicCourseActivity.this.page--;
                                refreshLayout.a();
                            }
                        }else{
                            refreshLayout.a();
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<PrettyLessonRecommend>>> response) {
                        List<PrettyLessonRecommend> newLessons = response.a().data;
                        // Non-empty pages are appended and then a() is called. A page with fewer
                        // than 10 rows, or an empty or null page, also calls c().
                        if (newLessons != null && newLessons.size() > 0) {
                            lessons.addAll(newLessons);
                            adapter.notifyDataSetChanged();
                            refreshLayout.a();
                            if (newLessons.size() < 10){
                                refreshLayout.c();
                            }
                        } else {
                                refreshLayout.c();
                        }
                    }
                });
    }
    /**
     * 加载精品课程列表
     *
     * @param refresh 是否为下拉刷新
     */
    private void loadLessons(final boolean refresh, int page) {
        // The refresh flag decides whether the response replaces or extends the list; a cache key
        // is set, but the mode is NO_CACHE.
        e.e.a.b_2.<ApiResponse<List<PrettyLessonRecommend>>>f("https://www.course-platform.example/api/v1/getPrettyLessonList")
                .tag(this)
                .params("page", page)
                .cacheKey("MoreClassicCoursePrettyLesson")
                .cacheMode(b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<List<PrettyLessonRecommend>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<PrettyLessonRecommend>>> response) {
                        super.a(response);
                        if (refresh) {
                            refreshLayout.e();
                        }

                    }

                    @Override
                    public void b(f_2<ApiResponse<List<PrettyLessonRecommend>>> response) {
                        List<PrettyLessonRecommend> lessonList = response.a().data;
                        // On the first load, rows are only appended, and a page with fewer than 10
                        // rows calls a(true); an empty response leaves the list unchanged.
                        if (!refresh) {
                            if (lessonList != null && lessonList.size() > 0) {
                                lessons.addAll(lessonList);
                                adapter.notifyDataSetChanged();
                                if (lessonList.size() < 10){
                                    refreshLayout.a(true);
                                }
                            }
                        } else {
                            // On refresh, the list is cleared and the view notified before the new
                            // rows are added, so the list empties even when the new page has no
                            // rows; e() is called at the end.
                            lessons.clear();
                            adapter.notifyDataSetChanged();

                            if (lessonList != null && lessonList.size() > 0) {
                                lessons.addAll(lessonList);
                                adapter.notifyDataSetChanged();
                                if (lessonList.size() < 10){
                                    refreshLayout.a(true);
                                }
                            }

                            refreshLayout.e();
                        }

                    }

                    @Override
                    public void c(f_2<ApiResponse<List<PrettyLessonRecommend>>> response) {
                        super.c(response);
                        // The same one-shot forwarding as in loadTopAd, here guarded by
                        // topImageLoaded.
                        if (!topImageLoaded) {
                            b(response);
                            topImageLoaded = true;
                        }
                    }
                });
    }



}
