/*
 * Base for top-level fragments. It reads the stored access token into loggedIn on attach and on
 * resume. It pushes true or false into a BehaviorSubject as the fragment is attached, started,
 * resumed, paused, stopped or loses its view. Back is handled by popping a child fragment, or by
 * exiting on a second press within two seconds. onViewCreated hands the title bar and status-bar
 * placeholder to ImmersionBar as BaseFragment does.
 */
package com.daltavio.ssjywjzapp.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.daltavio.ssjywjzapp.R;

import io.reactivex.subjects.BehaviorSubject;

import me.yokeyword.fragmentation.SupportFragment;

public class BaseMainFragment extends SupportFragment {
    protected Callback listener;
    private static final long EXIT_INTERVAL_MS = 2000;

    /**
     * Starts at false and holds the latest state, which a BehaviorSubject replays to each new
     * subscriber.
     */
    private final BehaviorSubject<Boolean> visibilitySubject = BehaviorSubject.createDefault(false);
    private long lastBackPressTime = 0;
    protected ImmersionBar immersionBar;

    protected Activity activity;
    protected Context context;
    protected View rootView;
    protected boolean loggedIn ;

    protected int getStatusBarViewId() {
        return 0;
    }

    protected int getTitleBarId() {
        return R.id.toolbar;
    }
    @Override
    public boolean a() {
        // 子Fragment回退栈中不止一个时先出栈,否则在间隔内连按两次返回则退出
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            r();
        } else {
            // 两次点击间隔不小于EXIT_INTERVAL_MS时只提示,不退出
            if (System.currentTimeMillis() - lastBackPressTime < EXIT_INTERVAL_MS) {
                b.finish();
            } else {
                // The time is stored only on a press that does not exit, so each toast opens a
                // fresh window.
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.setBgColor(getResources().getColor(R.color.black_gray));
                ToastUtils.showShort("再按一次退出");
            }
        }
        // Returns true on every path, so the back press is consumed here.
        return true;

    }

    @Override
    public void l() {
        super.l();
        if (useImmersionBar()) {
            //所有子类都将继承这些相同的属性
            immersionBar = ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .flymeOSStatusBarFontColor(R.color.black);
            immersionBar.navigationBarWithKitkatEnable(false).init();  //必须调用immersionBar.destroy()
        }
    }

    /**
     * 是否启用沉浸式
     */
    private boolean useImmersionBar() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
        this.context = context;
        visibilitySubject.onNext(true);
        String access_token = SPUtils.getInstance().getString("access_token", "");
        if (access_token == null || "".equals(access_token)) {
            loggedIn = false;
        }else {
            loggedIn = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        // false is pushed before the super call, so observers hear of it while the view still
        // exists.
        visibilitySubject.onNext(false);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nothing in this class sets listener; it is cleared on detach so the fragment holds no
        // callback afterwards.
        listener = null;
    }


    @Override
    public void onPause() {
        visibilitySubject.onNext(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        visibilitySubject.onNext(true);
        String access_token = SPUtils.getInstance().getString("access_token", "");
        // Refreshed on resume so a login or logout on another screen is reflected here.
        if (access_token == null || "".equals(access_token)) {
            loggedIn = false;
        }else {
            loggedIn = true;
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            View title = view.findViewById(getTitleBarId());
            if (title != null) {

                ImmersionBar.setTitleBar(activity, title);
            }
            View statusBarView = view.findViewById(getStatusBarViewId());
            if (statusBarView != null) {
                ImmersionBar.setStatusBarView(activity, statusBarView);
            }

        }
        visibilitySubject.onNext(true);

    }
    @Override
    public void onStart() {
        super.onStart();
        visibilitySubject.onNext(true);
    }

    @Override
    public void onStop() {
        visibilitySubject.onNext(false);
        super.onStop();
    }

    public interface Callback {
        void onTrigger();
    }
}
