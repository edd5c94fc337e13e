/*
 * Shows one course's detail page: a header image, a tab pager, and a bottom purchase bar whose
 * price text and button target depend on the login and purchase state kept in shared preferences.
 * initBeforeCreate reads the course uuid, picture address and Parcelable course from the launching
 * intent, binds the views, attaches the pager and then calls updateBuySection. onResume calls
 * updateBuySection again, so the bar is rebuilt whenever the screen returns to the foreground, for
 * example after the login or subscribing screen it opened. Both the pager fragments and the
 * purchase bar read the course fields, so those must be set before either is built.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.SimultCourse;
import com.daltavio.ssjywjzapp.ui.fragment.course.CourseAbstractFragment;
import com.daltavio.ssjywjzapp.ui.fragment.course.CourseListFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class CourseActivity extends BaseActivity {
    private Toolbar toolbar;
    private String courseUuid;
    private String courseTopPictureUrl;
    private SimultCourse course;
    private ImageView courseTopPicture;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView btnViewCourse;
    private TextView courseDesc;
    private TextView tvCoursePrice;
    private TextView tvCourseMarketPrice;

    /**
     * Supplies the pager: the tab count and titles come from the one_course_tabs string array,
     * position 0 gets the course list fragment and every later position gets the abstract
     * fragment.
     */
    private class CoursePagerAdapter extends FragmentPagerAdapter {
        /**
         * Built when the adapter is constructed, using the enclosing activity's resources; count
         * is then fixed from its size, so changing the array changes the number of tabs.
         */
        final ArrayList<String> titles = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.one_course_tabs)));
        private final int count = titles.size();

        CoursePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Fragment getItem(int position) {
            // Example: with a two-entry title array, position 0 builds CourseListFragment and
            // position 1 builds CourseAbstractFragment; a third entry would also get
            // CourseAbstractFragment.
            if (position == 0) {
                return CourseListFragment.newInstance(courseUuid, false, course,null);
            } else {
                return CourseAbstractFragment.newInstance(courseUuid);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Rebuilds the purchase bar from three stored values: a missing or empty access_token means
     * logged out, and the button leads to login; otherwise a bought_course string containing this
     * course's uuid means already opened, and the button leads to MyCourseActivity; otherwise the
     * price is shown and the button opens CourseSubscribingActivity. Each call replaces the
     * previous click listener, so calling it repeatedly is harmless.
     */
    private void updateBuySection(){
        String token = SPUtils.getInstance().getString("access_token", "");
        String bought_course = SPUtils.getInstance().getString("bought_course", "");
        Boolean is_vip =SPUtils.getInstance().getBoolean("is_vip", false);
        // getString returns the given default "" for a missing key, so an absent token and an
        // empty token both take the logged-out branch.
        if(null == token || "".equals(token)) {
            tvCoursePrice.setText(String.format("￥%s",course.getWallet_price()));
            tvCoursePrice.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            courseDesc.setText("与孩子同步学习一年");
            tvCourseMarketPrice.setVisibility(View.VISIBLE);
            btnViewCourse.setText("立即开通");
            btnViewCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ActivityUtils.startActivity(LoginActivity.class);
                }
            });
        } else {
            // A plain substring test on the stored string; nothing is split or parsed. Example:
            // bought_course "ab12,cd34" matches uuid "cd34".
            if (bought_course.contains(course.getUuid())) {
                tvCoursePrice.setText("此课程已经开通");
                // Centered because the market price beside it is hidden in this state; the other
                // states right-align the price and show the market price.
                tvCoursePrice.setGravity(Gravity.CENTER);
                courseDesc.setText("请进入我的课堂学习");
                tvCourseMarketPrice.setVisibility(View.GONE);
                btnViewCourse.setText("进入我的课堂");
                btnViewCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Opens MyCourseActivity with the int extra 1 under
                        // KEY_TYPE_MyCourseActivity.
                        bundle.putInt("KEY_TYPE_MyCourseActivity", 1);
                        ActivityUtils.startActivity(bundle, MyCourseActivity.class);
                    }
                });
            } else {
                // The VIP and non-VIP branches set the same texts and pass the same extras; in
                // both cases the is_vip extra ends up false, since this branch writes the literal
                // false and the other runs only when is_vip is false.
                if (is_vip) {
                    tvCoursePrice.setText(String.format("￥%s",course.getWallet_price()));
                    tvCoursePrice.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                    courseDesc.setText("与孩子同步学习一年");
                    tvCourseMarketPrice.setVisibility(View.VISIBLE);
                    btnViewCourse.setText("立即开通");
                    btnViewCourse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("uuid", courseUuid);
                            bundle.putString("top_picture", courseTopPictureUrl);
                            bundle.putBoolean("is_vip", false);
                            bundle.putParcelable("course", course);
                            ActivityUtils.startActivity(bundle, CourseSubscribingActivity.class);
                        }
                    });
                } else {
                    tvCoursePrice.setText(String.format("￥%s",course.getWallet_price()));
                    tvCoursePrice.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                    courseDesc.setText("与孩子同步学习一年");
                    tvCourseMarketPrice.setVisibility(View.VISIBLE);
                    btnViewCourse.setText("立即开通");
                    btnViewCourse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("uuid", courseUuid);
                            bundle.putString("top_picture", courseTopPictureUrl);
                            bundle.putBoolean("is_vip", is_vip);
                            bundle.putParcelable("course", course);
                            ActivityUtils.startActivity(bundle, CourseSubscribingActivity.class);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a login or purchase finished elsewhere is
        // reflected here.
        updateBuySection();
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        // The intent must carry extras with a course Parcelable; getExtras on an intent with none
        // would leave bundle null, and updateBuySection at the end of this method calls
        // course.getWallet_price.
        Bundle bundle = getIntent().getExtras();
        courseUuid = bundle.getString("uuid");
        courseTopPictureUrl = bundle.getString("top_picture");
        course = bundle.getParcelable("course");

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        courseTopPicture = findViewById(R.id.course_top_picture);
        tabLayout = findViewById(R.id.my_care_tabs);
        viewPager = findViewById(R.id.my_course_viewpager);
        btnViewCourse = findViewById(R.id.to_subscribe_course);
        courseDesc = findViewById(R.id.buy_course_desc);
        tvCoursePrice = findViewById(R.id.buy_course_title);
        tvCourseMarketPrice = findViewById(R.id.course_market_price);

        // Draws the market price struck through.
        tvCourseMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        Glide.with(this).load(courseTopPictureUrl).into(courseTopPicture);
        // Created after courseUuid and course are assigned, because getItem passes them to the
        // fragments.
        viewPager.setAdapter(new CoursePagerAdapter(getSupportFragmentManager()));

        tabLayout.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.sienna)));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.sienna));
        // Builds one tab per pager page, titled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // First build of the purchase bar; onResume repeats it later.
        updateBuySection();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course;
    }
}
