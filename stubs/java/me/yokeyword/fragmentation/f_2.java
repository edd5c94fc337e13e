package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for Fragmentation's SupportFragmentDelegate (obfuscated f_2, me.yokeyword.fragmentation,
 * not served). A support Fragment that implements {@link ISupportFragment} forwards its lifecycle
 * here; the delegate works out when the fragment is visible to the user (resumed, not hidden, user
 * visible hint set, parent visible), calls the lazy-init and visible/invisible callbacks, and runs
 * the fragment transactions (load root, start, pop) on the support FragmentManagers. Tags are the
 * fragments' class names, and the back stack entries carry the same names.
 */
public class f_2 {
    private static final String TAG = "Fragmentation";

    private final Fragment fragment;
    private final ISupportFragment support;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentActivity activity;
    private Bundle savedState;
    private FragmentAnimator animator;
    private boolean resumed;
    private boolean visible;
    private boolean lazyDone;
    private boolean enterAnimating;
    private boolean enterEndDone;
    private Bundle newBundle;

    /** Set on a fragment started for a result: who gets the result, under which request code. */
    private ISupportFragment requester;
    private int requestCode;
    private int resultCode = Activity.RESULT_CANCELED;
    private Bundle resultData;

    public f_2(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new IllegalArgumentException("ISupportFragment must be a support Fragment");
        }
        this.support = support;
        this.fragment = (Fragment) support;
    }

    // ---- actions -------------------------------------------------------------------------------

    /** enqueueAction: runs after the transactions committed so far (they run as posted messages). */
    public void b(Runnable runnable) {
        // This only posts to the main looper, the same as a(Runnable); Fragmentation queues
        // enqueueAction behind its own pending transactions instead.
        handler.post(runnable);
    }

    /** post: runs on the main thread. */
    public void a(Runnable runnable) {
        handler.post(runnable);
    }

    /** extraTransaction. */
    public b_2 a() {
        return new b_2(this);
    }

    /** onCreateFragmentAnimator default: no animations. */
    public FragmentAnimator d() {
        // Every transition is 0 here, so nothing animates unless a fragment overrides its
        // animator, whereas Fragmentation's default comes from the activity, which gives a
        // vertical animator.
        return new FragmentAnimator(0, 0, 0, 0);
    }

    /** getFragmentAnimator. */
    public FragmentAnimator i() {
        if (animator == null) {
            animator = support.f();
        }
        return animator;
    }

    /** setFragmentAnimator. */
    public void a(FragmentAnimator fragmentAnimator) {
        animator = fragmentAnimator;
    }

    /** isSupportVisible. */
    public boolean g() {
        return visible;
    }

    /** Runs the lazy init now if it has not run yet. */
    public void f() {
        if (!lazyDone) {
            lazyDone = true;
            support.d(savedState);
        }
    }

    /** putNewBundle: handed to the fragment's onNewBundle the next time it becomes visible. */
    public void g(Bundle bundle) {
        newBundle = bundle;
    }

    /** setFragmentResult: kept until this fragment is removed, then given to its starter. */
    public void a(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    /** Gives the fragment's view the window background when it has none, so stacked views hide the ones below. */
    public void b(View view) {
        if (view == null || view.getBackground() != null || activity == null) {
            return;
        }
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        if (background != 0) {
            view.setBackgroundResource(background);
        } else {
            view.setBackgroundColor(Color.WHITE);
        }
    }

    // ---- default bodies of the fragment's callbacks ----------------------------------------------

    /** onEnterAnimationEnd: nothing by default. */
    public void c(Bundle savedInstanceState) {
    }

    /** onLazyInitView: nothing by default. */
    public void d(Bundle savedInstanceState) {
    }

    /** onSupportInvisible: nothing by default. */
    public void n() {
    }

    /** onSupportVisible: nothing by default. */
    public void o() {
    }

    /** onBackPressedSupport: not consumed by default. */
    public boolean h() {
        return false;
    }

    /** onFragmentResult: nothing by default. */
    public void a(int requestCode, int resultCode, Bundle data) {
    }

    /** onNewBundle: nothing by default. */
    public void e(Bundle args) {
    }

    // ---- lifecycle ---------------------------------------------------------------------------------

    /** onAttach. */
    public void a(Activity activity) {
        // The activity is cast and kept without the ISupportActivity check that Fragmentation
        // makes here.
        this.activity = (FragmentActivity) activity;
    }

    /** The activity the fragment is attached to (_mActivity). */
    public FragmentActivity b() {
        return activity;
    }

    /** onCreate. */
    public void b(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        if (animator == null) {
            animator = support.f();
        }
    }

    /** onActivityCreated: without an enter animation the enter has ended at once. */
    public void a(Bundle savedInstanceState) {
        if (!enterAnimating) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchEnterEnd();
                }
            });
        }
    }

    /** onCreateAnimation: the animation of the transaction's direction from the fragment's animator. */
    public Animation a(int transit, boolean enter, int nextAnim) {
        int res = nextAnim;
        FragmentAnimator current = i();
        if (res == 0 && current != null) {
            if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
                res = current.forTransition(true, enter);
            } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
                res = current.forTransition(false, enter);
            }
        }
        if (res == 0 || activity == null) {
            return null;
        }
        Animation animation = AnimationUtils.loadAnimation(activity, res);
        if (enter && !enterEndDone) {
            enterAnimating = true;
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    enterAnimating = false;
                    dispatchEnterEnd();
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
        }
        return animation;
    }

    /** onResume. */
    public void m() {
        resumed = true;
        updateVisible();
    }

    /** onPause. */
    public void l() {
        resumed = false;
        updateVisible();
    }

    /** onHiddenChanged. */
    public void a(boolean hidden) {
        updateVisible();
    }

    /** setUserVisibleHint. */
    public void b(boolean isVisibleToUser) {
        if (fragment.isAdded()) {
            updateVisible();
        }
    }

    /** onSaveInstanceState: the FragmentManager keeps hidden state and back stack itself. */
    public void f(Bundle outState) {
    }

    /** onDestroyView. */
    public void k() {
        resumed = false;
        updateVisible();
        enterEndDone = false;
    }

    /** onDestroy: a fragment started for a result hands its result to its starter when it goes. */
    public void j() {
        if (requester != null && fragment.isRemoving()) {
            ISupportFragment to = requester;
            requester = null;
            to.a(requestCode, resultCode, resultData);
        }
    }

    // ---- transactions ------------------------------------------------------------------------------

    /** loadRootFragment into this fragment's child container. */
    public void a(int containerId, ISupportFragment toFragment) {
        a(containerId, toFragment, true, false);
    }

    /** loadRootFragment into this fragment's child container, with the given options. */
    public void a(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        load(fragment.getChildFragmentManager(), containerId, toFragment, addToBackStack, allowAnimation);
    }

    /** startChild: on top of the top child fragment. */
    public void e(ISupportFragment toFragment) {
        start(fragment.getChildFragmentManager(), toFragment);
    }

    /** startChildForResult. */
    public void d(ISupportFragment toFragment, int requestCode) {
        toFragment.d().forResult(support, requestCode);
        start(fragment.getChildFragmentManager(), toFragment);
    }

    /** startChildForResult (second name the app uses). */
    public void a(ISupportFragment toFragment, int requestCode) {
        d(toFragment, requestCode);
    }

    /** startWithPop: this fragment leaves its stack and toFragment takes its place. */
    public void b(ISupportFragment toFragment) {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm == null) {
            return;
        }
        int count = fm.getBackStackEntryCount();
        Fragment below = count > 1 ? fm.findFragmentByTag(fm.getBackStackEntryAt(count - 2).getName()) : null;
        fm.popBackStack();
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(fragment.getId(), (Fragment) toFragment, tag)
                .addToBackStack(tag);
        if (below != null) {
            ft.hide(below);
        }
        ft.commitAllowingStateLoss();
    }

    /** pop: this fragment's stack goes back one entry. */
    public void p() {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm != null) {
            fm.popBackStack();
        }
    }

    /** popTo: this fragment's stack goes back to the last entry of that class. */
    public void a(Class<?> fragmentClass, boolean includeTargetFragment) {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm != null) {
            popTo(fm, fragmentClass.getName(), includeTargetFragment);
        }
    }

    /** popChild: the child stack goes back to the given fragment. */
    public void b(ISupportFragment to, boolean includeTargetFragment) {
        popTo(fragment.getChildFragmentManager(), ((Fragment) to).getTag(), includeTargetFragment);
    }

    // ---- helpers for SupportFragment / SupportActivity ---------------------------------------------

    static void load(FragmentManager fm, int containerId, ISupportFragment toFragment, boolean addToBackStack,
                     boolean allowAnimation) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().add(containerId, (Fragment) toFragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        if (allowAnimation) {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        ft.commitAllowingStateLoss();
    }

    /** Adds all fragments to one container and hides all but the one at showPosition. */
    static void loadMultiple(FragmentManager fm, int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = (Fragment) fragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows one fragment and hides the other; with no other given, hides all the rest. */
    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        if (show == hide) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide != null) {
            ft.hide((Fragment) hide);
        } else {
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null) {
                for (Fragment f : fragments) {
                    if (f != null && f != show) {
                        ft.hide(f);
                    }
                }
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Adds toFragment over the top fragment of fm, in its container, hiding it, on the back stack. */
    static void start(FragmentManager fm, ISupportFragment toFragment) {
        Fragment from = g_2.top(fm);
        if (from == null || from.getId() == 0) {
            Log.w(TAG, "start: no fragment to start " + toFragment.getClass().getName() + " from");
            return;
        }
        String tag = toFragment.getClass().getName();
        fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(from.getId(), (Fragment) toFragment, tag)
                .hide(from)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    static void popTo(FragmentManager fm, String name, boolean inclusive) {
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (name != null && name.equals(fm.getBackStackEntryAt(i).getName())) {
                fm.popBackStack(name, inclusive ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                return;
            }
        }
        Log.w(TAG, "pop: no back stack entry " + name);
    }

    void forResult(ISupportFragment from, int code) {
        requester = from;
        requestCode = code;
    }

    private void dispatchEnterEnd() {
        if (!enterEndDone && fragment.isAdded()) {
            enterEndDone = true;
            support.c(savedState);
        }
    }

    /**
     * Recomputes whether the user sees the fragment; on a change calls the lazy init (first time),
     * onNewBundle (if one waits) and onSupportVisible, or onSupportInvisible, then lets the child
     * fragments recompute theirs.
     */
    void updateVisible() {
        boolean now = resumed && fragment.isAdded() && !fragment.isHidden() && fragment.getUserVisibleHint()
                && parentVisible();
        if (now == visible) {
            return;
        }
        visible = now;
        if (now) {
            f();
            if (newBundle != null) {
                Bundle bundle = newBundle;
                newBundle = null;
                support.a(bundle);
            }
            support.l();
        } else {
            support.k();
        }
        if (fragment.isAdded()) {
            List<Fragment> children = fragment.getChildFragmentManager().getFragments();
            if (children != null) {
                for (Fragment child : children) {
                    if (child instanceof ISupportFragment) {
                        ((ISupportFragment) child).d().updateVisible();
                    }
                }
            }
        }
    }

    private boolean parentVisible() {
        Fragment parent = fragment.getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).j();
        }
        return parent.isAdded() && !parent.isHidden() && parent.getUserVisibleHint();
    }
}
