/*
 * Hosts the app's four bottom-bar tabs and switches between their fragments. onActivityCreated
 * fills the fragments array, either with four new instances passed together to a, or with
 * instances found by a class lookup when an IndexFragment already exists. The select listener
 * passes the tapped tab's fragment and currentFragment to a, then stores the new fragment as
 * current. The reselect listener reads currentFragment to choose the class it passes to b.
 * onViewCreated hands optional title and status bar views to ImmersionBar.
 */
package com.daltavio.ssjywjzapp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseFragment;
import com.daltavio.ssjywjzapp.ui.fragment.action.ActionFragment;
import com.daltavio.ssjywjzapp.ui.fragment.gift.GiftFragment;
import com.daltavio.ssjywjzapp.ui.fragment.index.IndexFragment;
import com.daltavio.ssjywjzapp.ui.fragment.setting.SettingFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class MainFragment extends BaseFragment {
    /**
     * Indices into the fragments array, one per tab, so they must stay within 0 to 3 to match its
     * length of four.
     */
    public static final int TAB_INCOME = 0;
    public static final int TAB_ACTION = 1;
    public static final int TAB_GIFT = 2;
    public static final int TAB_SETTING = 3;

    private BottomBar bottomBar;
    /**
     * Filled in onActivityCreated; the tab listeners read it, so its entries are null until that
     * has run.
     */
    private SupportFragment[] fragments = new SupportFragment[4];
    /**
     * Null until the select listener first runs; each case updates it only after the call to a, so
     * during that call it still holds the previous tab.
     */
    private SupportFragment currentFragment;

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(View rootView) {
        bottomBar = rootView.findViewById(R.id.bottomBar);

        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                switch (tabId) {
                    // Each case calls a with the new and old fragment before overwriting
                    // currentFragment; swapping the two steps would pass the same fragment twice.
                    case R.id.navigation_income:
                        a(fragments[TAB_INCOME], currentFragment);
                        currentFragment = fragments[TAB_INCOME];
                        break;
                    case R.id.navigation_action:
                        a(fragments[TAB_ACTION], currentFragment);
                        currentFragment = fragments[TAB_ACTION];
                        break;
                    case R.id.navigation_gift:
                        a(fragments[TAB_GIFT],currentFragment);
                        currentFragment = fragments[TAB_GIFT];
                        break;
                    case R.id.navigation_setting:
                        a(fragments[TAB_SETTING],currentFragment);
                        currentFragment = fragments[TAB_SETTING];
                        break;
                    default:
                        break;
                }
            }
        });
        bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(@IdRes int tabId) {
                // The count comes from the current tab's own child fragment manager, so only that
                // tab's entries are counted; a count of 0 leaves the tab as it is.
                int count = currentFragment.getChildFragmentManager().getBackStackEntryCount();
                // 如果不在该类别Fragment的主页,则回到主页;
                if(count >= 1) {
                    // The instanceof chain picks the class passed to b; a fragment of any other
                    // type makes the reselect do nothing.
                    if(currentFragment instanceof IndexFragment) {
                        currentFragment.b(IndexFragment.class, false);
                    } else if(currentFragment instanceof ActionFragment) {
                        currentFragment.b(ActionFragment.class, false);
                } else if (currentFragment instanceof GiftFragment) {
                        currentFragment.b(GiftFragment.class, false);
                    } else if (currentFragment instanceof SettingFragment) {
                        currentFragment.b(SettingFragment.class, false);
                    }
                }
            }
        });
    }

    @Override
    protected void lazyInitData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A non-null IndexFragment here is taken to mean all four tabs already exist, so the other
        // three are looked up rather than created.
        SupportFragment firstFragment = a(IndexFragment.class);
        if(firstFragment == null) {
            fragments[TAB_INCOME] = IndexFragment.newInstance();
            fragments[TAB_ACTION] = ActionFragment.newInstance();
            fragments[TAB_GIFT] = GiftFragment.newInstance();
            fragments[TAB_SETTING] = SettingFragment.newInstance();

            // The four fragments go to a in TAB_ order, the same order as the array.
            a(R.id.content,0,fragments[TAB_INCOME],fragments[TAB_ACTION],fragments[TAB_GIFT],
                    fragments[TAB_SETTING]);
        } else {
            fragments[TAB_INCOME] = firstFragment;
            fragments[TAB_ACTION] = a(ActionFragment.class);
            fragments[TAB_GIFT] = a(GiftFragment.class);
            fragments[TAB_SETTING] = a(SettingFragment.class);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Layouts may lack the views behind getTitleBarId and getStatusBarViewId, so each lookup
        // is null-checked before reaching ImmersionBar.
        if(view != null){
            View titleBar = view.findViewById(getTitleBarId());
            if(titleBar != null){
                ImmersionBar.setTitleBar(activity, titleBar);
            }
            View statusBarView = view.findViewById(getStatusBarViewId());
            if(statusBarView != null){
                ImmersionBar.setStatusBarView(activity, statusBarView);
            }
        }
    }
}
