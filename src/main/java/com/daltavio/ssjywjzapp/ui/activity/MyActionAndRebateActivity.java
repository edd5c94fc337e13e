/*
 * Hosts a tabbed screen in which each ViewPager page is a MyRebateFragment built with a list
 * endpoint chosen by tab index. initBeforeCreate makes the toolbar's navigation button go back,
 * attaches RebateTabAdapter to the pager and then links the TabLayout to it, so the tab labels
 * come from getPageTitle.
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
import com.daltavio.ssjywjzapp.ui.fragment.myrebareation.MyRebateFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class MyActionAndRebateActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // toolbar is assigned only in initBeforeCreate, and this call passes its current value.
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
        // The adapter is set before setupWithViewPager so that the tabs are built from the
        // adapter's count and titles.
        viewPager.setAdapter(new RebateTabAdapter(getSupportFragmentManager()));
        tabLayout.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.sienna)));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.sienna));
        tabLayout.setupWithViewPager(viewPager);
        toolbar.setTitle("活动&返现");
    }


    @Override
    protected int getLayoutId() {
        // Reuses the activity_my_care layout; initBeforeCreate looks up its my_care_tabs and
        // my_action_viewpager ids.
        return R.layout.activity_my_care;
    }

    private class RebateTabAdapter extends FragmentPagerAdapter{
        /**
         * The titles are read from the my_rebate array when the adapter is created, and count is
         * fixed from their number; getPageTitle indexes the same list.
         */
        final ArrayList<String> titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.my_rebate)));
        private final int count = titles.size();
        RebateTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Fragment getItem(int i) {
            // Index 1 loads the goods refund list; index 0 and any other index load the action
            // refund list.
            if (i == 0) {
                return  MyRebateFragment.newInstance("https://www.app-server.example/api/v1/action_refund_project_list");
            }else if (i == 1) {
                return  MyRebateFragment.newInstance("https://www.app-server.example/api/v1/goods_refund_project_list");
            }else {
                return  MyRebateFragment.newInstance("https://www.app-server.example/api/v1/action_refund_project_list");
            }

        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
