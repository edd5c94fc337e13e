/*
 * Fragment that implements ISupportFragment by forwarding each interface method and lifecycle
 * callback to a single f_2 built with this fragment. findChildFragment is the one exception and
 * queries the child fragment manager through g_2. The activity field is copied from the delegate
 * on attach and is used by subclasses such as BaseBackFragment. The delegate is called after super
 * on creation, attach, pause and resume, but before super on destroy and destroyView.
 */
package com.daltavio.ssjywjzapp.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.f_2;
import me.yokeyword.fragmentation.g_2;
import me.yokeyword.fragmentation.b_2;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class MySupportFragment extends Fragment implements ISupportFragment {
    /**
     * Created with this at field initialization, so it exists before any lifecycle callback;
     * final, one per fragment.
     */
    final f_2 delegate = new f_2(this);
    /**
     * Null until onAttach(Activity) runs; then filled from delegate.b().
     */
    public FragmentActivity activity;
    @Override
    public void a(Runnable runnable) {
        delegate.b(runnable);
    }
    @Override
    @Deprecated
    public void b(Runnable runnable) {
        delegate.a(runnable);
    }
    @Override
    public void c(Bundle bundle) {
        delegate.c(bundle);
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
    /**
     * final, so subclasses cannot change what j reports.
     */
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
    protected void dispatchLazyInit() {
        delegate.f();
    }
    public void popCurrent() {
        delegate.p();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Forwarded after super, with the same saved state the superclass received.
        delegate.a(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        delegate.a(activity);
        // Read back after delegate.a(activity), so activity holds whatever the delegate returns
        // from b().
        this.activity = delegate.b();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.b(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return delegate.a(transit, enter, nextAnim);
    }

    @Override
    public void onDestroy() {
        // On teardown the delegate runs before super, the reverse of the creation order.
        delegate.j();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        delegate.k();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        delegate.a(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.l();
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.m();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Called after super, so the delegate gets outState after the superclass has written to
        // it.
        delegate.f(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        delegate.b(isVisibleToUser);
    }

    @Override
    public void a(FragmentAnimator fragmentAnimator) {
        delegate.a(fragmentAnimator);
    }

    @Override
    public FragmentAnimator b() {
        return delegate.i();
    }


    @Override
    public void d(@Nullable Bundle bundle) {
        delegate.d(bundle);
    }

    @Override
    public boolean a() {
        // BaseMainFragment overrides a() with its own back handling and does not call this.
        return delegate.h();
    }

    @Override
    public void b(Bundle args) {
        delegate.g(args);
    }

    @Override
    public void a(int requestCode, Bundle bundle) {
        delegate.a(requestCode, bundle);
    }

    protected void bindView(View view) {
        delegate.b(view);
    }

    @Override
    public void a(int requestCode, int resultCode, Bundle data) {
        delegate.a(requestCode, resultCode, data);
    }

    public void startChildForResult(ISupportFragment toFragment, int requestCode) {
        delegate.d(toFragment, requestCode);
    }

    @Override
    public void a(Bundle bundle) {
        // a(Bundle) forwards to delegate.e, again not matching the method name.
        delegate.e(bundle);
    }
    public void startChild(ISupportFragment toFragment) {
        delegate.e(toFragment);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        delegate.a(containerId, toFragment);
    }
    public void loadRootFragmentWithOptions(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        delegate.a(containerId, toFragment, addToBackStack, allowAnimation);
    }
    public void startWithPop(ISupportFragment toFragment) {
        delegate.b(toFragment);
    }
    public void startChildWithResult(ISupportFragment toFragment, int requestCode) {
        delegate.a(toFragment,requestCode);
    }
    public void popChild(ISupportFragment to, boolean includeTargetFragment) {
        delegate.b(to, includeTargetFragment);
    }
    public void popTo(Class<?> fragmentClass, boolean includeTargetFragment) {
        delegate.a(fragmentClass, includeTargetFragment);
    }
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        // Uses the child fragment manager rather than the delegate.
        return g_2.a(getChildFragmentManager(), fragmentClass);
    }
}
