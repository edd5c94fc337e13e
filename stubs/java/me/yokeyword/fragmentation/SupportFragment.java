package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for Fragmentation's SupportFragment (me.yokeyword.fragmentation, not served), under the
 * obfuscated member names the app calls. A support Fragment whose lifecycle goes through an
 * {@link f_2} delegate: lazy init on first visibility, onSupportVisible/onSupportInvisible on
 * show/hide, and child-fragment navigation (load roots, show/hide, pop).
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    final f_2 delegate = new f_2(this);
    /** The activity the fragment is attached to (_mActivity). */
    protected FragmentActivity b;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is made without checking for ISupportActivity, whereas Fragmentation's delegate
        // throws a RuntimeException when the activity does not implement that interface.
        delegate.a((Activity) context);
        b = delegate.b();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.b(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return delegate.a(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        delegate.a(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.m();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.l();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        delegate.a(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        delegate.b(isVisibleToUser);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // delegate.f writes nothing into outState, whereas Fragmentation's delegate stores the
        // fragment's hidden flag and animator there for restoring.
        delegate.f(outState);
    }

    @Override
    public void onDestroyView() {
        delegate.k();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        delegate.j();
        super.onDestroy();
    }

    // ---- ISupportFragment ----------------------------------------------------------------------

    @Override
    public void a(Runnable runnable) {
        delegate.b(runnable);
    }

    @Override
    public void b(Runnable runnable) {
        delegate.a(runnable);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        delegate.c(savedInstanceState);
    }

    @Override
    public f_2 d() {
        return delegate;
    }

    @Override
    public b_2 e() {
        return delegate.a();
    }

    @Override
    public FragmentAnimator f() {
        return delegate.d();
    }

    @Override
    public final boolean j() {
        return delegate.g();
    }

    @Override
    public void k() {
        delegate.n();
    }

    @Override
    public void l() {
        delegate.o();
    }

    @Override
    public void a(FragmentAnimator fragmentAnimator) {
        delegate.a(fragmentAnimator);
    }

    @Override
    public FragmentAnimator b() {
        return delegate.i();
    }

    /**
     * onLazyInitView, called once when the fragment first becomes visible; the app overrides it
     * under this name and under {@link #onLazyInitView}, {@link #initContent} and
     * {@link #onLazyLoad}, which this body calls in that order.
     */
    @Override
    public void d(Bundle savedInstanceState) {
        delegate.d(savedInstanceState);
        onLazyInitView(savedInstanceState);
        initContent(savedInstanceState);
        onLazyLoad();
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void initContent(Bundle savedInstanceState) {
    }

    public void onLazyLoad() {
    }

    @Override
    public boolean a() {
        return delegate.h();
    }

    @Override
    public void b(Bundle newBundle) {
        delegate.g(newBundle);
    }

    @Override
    public void a(int resultCode, Bundle bundle) {
        delegate.a(resultCode, bundle);
    }

    @Override
    public void a(int requestCode, int resultCode, Bundle data) {
        delegate.a(requestCode, resultCode, data);
    }

    @Override
    public void a(Bundle args) {
        delegate.e(args);
    }

    // ---- child navigation ------------------------------------------------------------------------

    /** loadRootFragment: adds the fragment to a child container, on the child back stack. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        delegate.a(containerId, toFragment);
    }

    /** loadRootFragment (obfuscated name). */
    public void a(int containerId, ISupportFragment toFragment) {
        delegate.a(containerId, toFragment);
    }

    /** loadMultipleRootFragment: adds all to one child container, shows the one at showPosition. */
    public void a(int containerId, int showPosition, ISupportFragment... toFragments) {
        f_2.loadMultiple(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** showHideFragment among the child fragments; a null hide hides all others. */
    public void a(ISupportFragment showFragment, ISupportFragment hideFragment) {
        f_2.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    /** findChildFragment. */
    public <T extends ISupportFragment> T a(Class<T> fragmentClass) {
        return g_2.a(getChildFragmentManager(), fragmentClass);
    }

    /** popToChild: the child stack goes back to the last entry of that class. */
    public void b(Class<?> fragmentClass, boolean includeTargetFragment) {
        f_2.popTo(getChildFragmentManager(), fragmentClass.getName(), includeTargetFragment);
    }

    /** popChild: the child stack goes back one entry. */
    public void r() {
        getChildFragmentManager().popBackStack();
    }
}
