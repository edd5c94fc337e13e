/*
 * Abstract fragment that stores the host activity on attach, then inflates getLayoutId and calls
 * initViews in onCreateView. In onViewCreated it hands the title bar (default R.id.toolbar) and an
 * optional status-bar placeholder view to ImmersionBar. initData and lazyInitData are empty hooks
 * for subclasses.
 */
package com.daltavio.ssjywjzapp.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;
import com.daltavio.ssjywjzapp.R;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 基类Fragment,fragmentation
 */
public abstract class BaseFragment extends SupportFragment {
    protected ImmersionBar immersionBar;
    protected Activity activity;
    protected View rootView;

    /**
     * Searches the whole activity window rather than rootView, so it works only after attach and
     * once the views are in that window. The result is cast unchecked to whatever type the caller
     * expects.
     */
    protected <T extends View> T findView(@IdRes int id) {
        return activity.findViewById(id);
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////
    // 以下是子Fragment可调用、可覆的方法
    // //////////////////////////////////////////////////////////////////////////////////////////////

    protected void initViews(View rootView) { }
    protected void initData() { }

    /**
     * 是否启用沉浸式
     */
    private boolean useImmersionBar() {
        // Private and false, so l() here never creates immersionBar.
        return false;
    }

    @Override
    public void l() {
        super.l();
        if (useImmersionBar()) {
            //所有子类都将继承这些相同的属性
            immersionBar = ImmersionBar.with(this);  //必须调用immersionBar.destroy()
            immersionBar.navigationBarWithKitkatEnable(false).init();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; findView and onViewCreated rely on this field.
        this.activity = (Activity) context;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the returned view.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(rootView);
        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(immersionBar!=null) {
            immersionBar.destroy();
        }
    }
    // //////////////////////////////////////////////////////////////////////////////////////////////
    // 以下是子Fragment必覆方法
    // //////////////////////////////////////////////////////////////////////////////////////////////
    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //沉浸式状态栏
        if (view!=null) {
            // findViewById returns null when the layout has no view with that id, and the step is
            // then skipped.
            View title = view.findViewById(getTitleBarId());
            if (title!=null) {
                ImmersionBar.setTitleBar(activity, title);
            }
            View statusBarView = view.findViewById(getStatusBarViewId());
            if (statusBarView !=null) {
                ImmersionBar.setStatusBarView(activity, statusBarView);
            }
        }
    }
    /**
     * 获取状态栏占位View的ID
     */
    protected int getStatusBarViewId() {
        return 0;
    }

    /**
     * 获取标题栏View的ID
     */
    protected int getTitleBarId() {
        return R.id.toolbar;
    }

    /**
     * 懒加载数据,供子类覆写
     */
    protected void lazyInitData() { }
}
