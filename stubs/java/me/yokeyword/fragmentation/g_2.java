package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Stand-in for Fragmentation's SupportHelper (obfuscated g_2, me.yokeyword.fragmentation, not
 * served): finds fragments in a FragmentManager.
 */
public final class g_2 {
    private g_2() {
    }

    /** findFragment: the most recently added fragment of exactly this class, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T a(FragmentManager fragmentManager, Class<T> fragmentClass) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return null;
        }
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.getClass() == fragmentClass && !fragment.isRemoving()) {
                return (T) fragment;
            }
        }
        return null;
    }

    /**
     * The fragment on top of the manager: the one of the last back stack entry, else the last
     * added one; null when the manager holds none.
     */
    static Fragment top(FragmentManager fragmentManager) {
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 0) {
            Fragment top = fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(count - 1).getName());
            if (top != null) {
                return top;
            }
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment != null && fragment.isAdded() && !fragment.isRemoving()) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * The fragment that gets the back press: the last shown ISupportFragment of the manager,
     * followed down through its own child fragments.
     */
    static Fragment active(FragmentManager fragmentManager, Fragment parent) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return parent;
        }
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isHidden()
                    && !fragment.isRemoving() && fragment.getUserVisibleHint()) {
                return active(fragment.getChildFragmentManager(), fragment);
            }
        }
        return parent;
    }
}
