/*
 * Shows course lists in two tabs, a sync-course fragment at index 0 and a classic-course fragment
 * at index 1, and picks the starting tab from an intent extra. initBeforeCreate reads EXTRA_TYPE,
 * binds the back icon and back text to this activity's onClick, attaches CourseTabAdapter, links
 * the TabLayout and then selects the page.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.ui.fragment.mycourse.ClassicCourseFragment;
import com.daltavio.ssjywjzapp.ui.fragment.mycourse.SyncCourseFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class MyCourseActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Key of the int extra read in initBeforeCreate; a missing bundle or a missing key leaves
     * courseType at TYPE_SYNC.
     */
    public static final String EXTRA_TYPE = "KEY_TYPE_MyCourseActivity";
    private int TYPE_SYNC = 1;
    private int TYPE_CLASSIC = 2;
    private int courseType = TYPE_SYNC;
    private ImageView backIcon;
    private TextView backText;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_activity_mycourse:
                finish();
                break;
            case R.id.tv_back_activity_mycourse:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initBeforeCreate() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            courseType = bundle.getInt(EXTRA_TYPE, TYPE_SYNC);
        }

        backIcon = findViewById(R.id.iv_back_activity_mycourse);
        backText = findViewById(R.id.tv_back_activity_mycourse);
        tabLayout = findViewById(R.id.tab_activity_mycourse);
        viewPager = findViewById(R.id.vp_content_activity_mycourse);
        backIcon.setOnClickListener(this);
        backText.setOnClickListener(this);
        // The adapter is set and the tabs linked before setCurrentItem, so the selection is made
        // on a pager that already has its pages.
        viewPager.setAdapter(new CourseTabAdapter(getSupportFragmentManager()));
        tabLayout.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.sienna)));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.sienna));
        tabLayout.setupWithViewPager(viewPager);
        // Only TYPE_SYNC (1) selects page 0; TYPE_CLASSIC (2) or any other value, such as 5,
        // selects page 1.
        if (courseType == TYPE_SYNC) {
            viewPager.setCurrentItem(0);
        }else {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mucourse;
    }

    private class CourseTabAdapter extends FragmentPagerAdapter{
        /**
         * The tab count is the length of mycourse_tabs; getItem maps 0 to the sync fragment and
         * every other index to the classic fragment.
         */
        final ArrayList<String> titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.mycourse_tabs)));
        private final int count = titles.size();
        CourseTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                return SyncCourseFragment.newInstance();
            }else {
                return ClassicCourseFragment.newInstance();
            }
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
