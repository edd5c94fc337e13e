/*
 * Hosts a tabbed screen whose ViewPager pages are an article list fragment and a video list
 * fragment from CareTabAdapter. initBeforeCreate makes the toolbar's navigation button go back,
 * attaches the adapter and then links the TabLayout to the pager, so the tabs follow the adapter's
 * count and its titles from the my_care_tabs array.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.res.ColorStateList;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.ui.fragment.cared.LikeArticleListFragment;
import com.daltavio.ssjywjzapp.ui.fragment.cared.LikeVideoListFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class MyCareActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tabLayout = findViewById(R.id.my_care_tabs);
        viewPager = findViewById(R.id.my_action_viewpager);
        // The adapter must be in place before setupWithViewPager, which builds one tab per adapter
        // page.
        viewPager.setAdapter(new CareTabAdapter(getSupportFragmentManager()));
        tabLayout.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.sienna)));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.sienna));
        tabLayout.setupWithViewPager(viewPager);
        toolbar.setTitle("我收藏的");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_care;
    }

    private class CareTabAdapter extends FragmentPagerAdapter{
        /**
         * The tab count is the length of my_care_tabs, read once when the adapter is built;
         * getPageTitle indexes the same list, so the titles and pages line up by position.
         */
        final ArrayList<String> titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.my_care_tabs)));
        private final int count = titles.size();
        CareTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Fragment getItem(int i) {
            // Index 1 gives the video list; index 0 and any other index give the article list.
            if (i == 0) {
                return LikeArticleListFragment.newInstance();
            }else if (i == 1) {
                return LikeVideoListFragment.newInstance();
            }else {
                return LikeArticleListFragment.newInstance();
            }

        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
