package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for Fragmentation's ISupportFragment (me.yokeyword.fragmentation, not served), under
 * the obfuscated member names the app implements. Implemented by support Fragments that forward
 * their lifecycle to an {@link f_2} delegate.
 */
public interface ISupportFragment {

    /** enqueueAction: runs the action after the pending fragment transactions. */
    void a(Runnable runnable);

    /** post: runs the action on the main thread. */
    void b(Runnable runnable);

    /** onEnterAnimationEnd: the fragment's enter animation (if any) has finished. */
    void c(Bundle savedInstanceState);

    /** getSupportDelegate. */
    f_2 d();

    /** extraTransaction. */
    b_2 e();

    /** onCreateFragmentAnimator: the animator this fragment starts with. */
    FragmentAnimator f();

    /** isSupportVisible. */
    boolean j();

    /** onSupportInvisible. */
    void k();

    /** onSupportVisible. */
    void l();

    /** setFragmentAnimator. */
    void a(FragmentAnimator fragmentAnimator);

    /** getFragmentAnimator. */
    FragmentAnimator b();

    /** onLazyInitView: called once, the first time the fragment becomes visible. */
    void d(Bundle savedInstanceState);

    /** onBackPressedSupport: true when the fragment consumed the back press. */
    boolean a();

    /** putNewBundle: a bundle handed to {@link #a(Bundle)} when the fragment is shown again. */
    void b(Bundle newBundle);

    /** setFragmentResult: the result delivered to the fragment that started this one for a result. */
    void a(int resultCode, Bundle bundle);

    /** onFragmentResult: a fragment started for a result has finished. */
    void a(int requestCode, int resultCode, Bundle data);

    /** onNewBundle: receives the bundle given to {@link #b(Bundle)}. */
    void a(Bundle args);
}
