/*
 * Shows one subscribed course as a header picture loaded with Glide above a tab strip and a
 * ViewPager. The launching intent must supply uuid, top_picture and a CourseSubscribed parcelable
 * under course. CoursePagerAdapter creates one page per title in the one_course_tabs array: page 0
 * is a CourseListFragment built from the uuid and the parcelable, and every later page is a
 * CourseAbstractFragment for the same uuid.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.CourseSubscribed;
import com.daltavio.ssjywjzapp.ui.fragment.course.CourseAbstractFragment;
import com.daltavio.ssjywjzapp.ui.fragment.course.CourseListFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class UserCourseSubscribedActivity extends BaseActivity {
    private String courseUuid;

    private String topPictureUrl;

    private CourseSubscribed courseSubscribed;

    private Toolbar toolbar;

    private ImageView topPictureView;

    private TabLayout tabLayout;

    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_course_subscribed;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        // getExtras returns null when the intent carries no extras, and the next line would then
        // throw, so callers must always add these extras.
        Bundle bundle = getIntent().getExtras();
        courseUuid = bundle.getString("uuid");
        topPictureUrl = bundle.getString("top_picture");
        courseSubscribed = bundle.getParcelable("course");

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

        topPictureView = findViewById(R.id.user_course_top_picture);
        tabLayout = findViewById(R.id.user_course_tabs);
        viewPager = findViewById(R.id.user_course_viewpager);

        Glide.with(this).load(topPictureUrl).into(topPictureView);
        // The adapter is set before setupWithViewPager, so the tabs are built from its
        // getPageTitle values.
        viewPager.setAdapter(new CoursePagerAdapter(getSupportFragmentManager()));
        // The same sienna color is used for the tab text and the selected-tab indicator.
        tabLayout.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.sienna)));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.sienna));
        tabLayout.setupWithViewPager(viewPager);
    }

    private class CoursePagerAdapter extends FragmentPagerAdapter {
        /**
         * An inner class, so it can read getResources and the activity's course fields; the titles
         * are read once, when the adapter is created.
         */
        final ArrayList<String> tabTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.one_course_tabs)));
        /**
         * The page count equals the number of titles, so getPageTitle never indexes past the list.
         */
        private final int pageCount = tabTitles.size();

        CoursePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the list page and every other position is the abstract page; with two
            // titles that gives list, then abstract.
            if (position == 0) {
                // 目录
                return CourseListFragment.newInstance(courseUuid, true, null, courseSubscribed);
            } else {
                return CourseAbstractFragment.newInstance(courseUuid);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
