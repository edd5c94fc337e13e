/*
 * Shows a parenting course column: a cover image, a tab pager, and a subscribe button whose label
 * reflects the user's subscription. initBeforeCreate binds the views, links the tabs to the pager
 * and calls loadLessonData. Once lesson data arrives, the cover is loaded and
 * loadSubscriptionStatus sets the button label. onResume checks the subscription again when a
 * stored access token exists and lesson data is already loaded. Tapping the button either opens
 * the login screen or passes the lesson's uuid and prices to SubscribeParentingLesson.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.umeng.socialize.UMShareAPI;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.ParentingLessonData;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.ui.fragment.course.CourseAbstractFragment;
import com.daltavio.ssjywjzapp.ui.fragment.course.ParentingLessonListFragment;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.Arrays;

public class ParentingLessonListActivity extends BaseActivity {

    private Toolbar toolbar;

    private ImageView coverImage;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView subscribeButton;

    private ParentingLessonData lessonData;
    /**
     * Guards the c(...) callback so it forwards to b(...) at most once for the life of the
     * activity.
     */
    private boolean requested = false;
    /**
     * Read again from SPUtils on every onResume; the subscribe button uses it to choose between
     * login and subscription.
     */
    private String accessToken;

    private class ParentingLessonPagerAdapter extends FragmentPagerAdapter {

        /**
         * Titles come from the parenting_course_tabs string array, and tabCount equals its length,
         * so the number of pages follows that resource.
         */
        final ArrayList<String> tabTitles = new ArrayList<>(
                Arrays.asList(getResources().getStringArray(R.array.parenting_course_tabs)));
        //  标题栏的数目
        private final int tabCount = tabTitles.size();

        ParentingLessonPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the lesson list. Every other position gets a CourseAbstractFragment
            // with the same fixed arguments, so each extra tab title adds another copy of it.
            if(position == 0)
                return ParentingLessonListFragment.newInstance();
            else
                return CourseAbstractFragment.newInstance("ParentingLessonListActivity", "0");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

    }

    private void loadLessonData() {
        // This request is given a cacheKey, while the status request below is set to NO_CACHE.
        b_2.<ApiResponse<ParentingLessonData>>f("https://www.school.example/api/v1/getParentingAudio")
                .tag(this)
                .cacheKey("ParentingLessonDetail")
                .execute(new JsonCallback<ApiResponse<ParentingLessonData>>() {
                    @Override
                    public void a(f_2<ApiResponse<ParentingLessonData>> response) {
                        if (response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();
                            ToastUtils.showShort("请登录后再试");
                        }
                    }
                    // The API 17 annotation matches Activity.isDestroyed, which that level
                    // introduced.
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void b(f_2<ApiResponse<ParentingLessonData>> response) {
                        lessonData = response.a().data;
                        // With null data, processing stops here: no cover is loaded, and the
                        // status request, which needs the lesson's uuid, is not sent.
                        if (lessonData != null) {
                            // Glide is started only while the activity is not destroyed, because
                            // the response can arrive after the user has left the screen.
                            if (ParentingLessonListActivity.this != null && !ParentingLessonListActivity.this.isDestroyed())
                                Glide.with(ParentingLessonListActivity.this).load("https://www.school.example" + lessonData.getTitle_pic()).into(coverImage);
                            loadSubscriptionStatus();
                        }
                    }
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void c(f_2<ApiResponse<ParentingLessonData>> response) {
                        // The response is handed to b(...) only the first time; requested stays
                        // true after that, so later calls of c(...) are ignored.
                        if (!requested) {
                            requested = true;
                            b(response);
                        }
                    }
                });
    }

    private void loadSubscriptionStatus() {
        // Needs lessonData to be non-null for its uuid; both callers check this first.
        b_2.<ApiResponse<String>>f("https://www.school.example/api/v1/judgeUserSubscriptionGoods/")
                .tag(this)
                .params("uuid", lessonData.getUuid())
                .cacheMode(e.e.a.e.b_2.NO_CACHE)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        super.a(response);
                        // The first callback sets the subscribe text and the second sets the renew
                        // text, so the label depends on which callback runs.
                        subscribeButton.setText("订阅本栏目");
                    }
                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        subscribeButton.setText("续订本栏目");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the token again here means a token stored while the user was away, for example
        // on LoginActivity, takes effect on return.
        accessToken = SPUtils.getInstance().getString("access_token", "");
        // Both a non-empty token and loaded lessonData are required. If lessonData is still null,
        // the status check runs from b(...) once the data arrives.
        if (accessToken != null && !"".equals(accessToken))
            if (lessonData != null)
                loadSubscriptionStatus();
    }

    @Override
    protected void initViews() {
        super.initViews();

        viewPager.setAdapter(new ParentingLessonPagerAdapter(getSupportFragmentManager()));
    }

    @Override

    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();

        coverImage = findViewById(R.id.iv_toppic_activity_moreparenting);
        tabLayout = findViewById(R.id.tl_activity_moreparenting);
        viewPager = findViewById(R.id.vp_content_activity_moreparenting);
        toolbar = findViewById(R.id.tb_activity_moreparenting);
        subscribeButton = findViewById(R.id.tv_subscribe_activity_morecparenting);
        tabLayout.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.sienna)));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.sienna));
        // The tabs take their titles from the pager adapter's getPageTitle, and so from the string
        // array above.
        tabLayout.setupWithViewPager(viewPager);
        loadLessonData();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParentingLessonListActivity.this.onBackPressed();
                finish();
            }
        });

        //订阅
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no token the user is sent to LoginActivity. With a token but no lessonData
                // yet, the tap does nothing.
                if (accessToken == null || "".equals(accessToken)) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    if (lessonData != null) {
                        Bundle mBundle = new Bundle();
                        // The year price sent under yearprice_subscribe comes from
                        // getWallet_price, and the month price from getCatalog_month_price.
                        mBundle.putBoolean("isBuyOneCourse", false);
                        mBundle.putString("uuid", lessonData.getUuid());
                        mBundle.putString("mouthprice_subscribe", lessonData.getCatalog_month_price());
                        mBundle.putString("yearprice_subscribe", lessonData.getWallet_price());
                        ActivityUtils.startActivity(mBundle, SubscribeParentingLesson.class);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parentinglessonlist;
    }
}
