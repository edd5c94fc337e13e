package me.yokeyword.fragmentation.anim;

/**
 * Stand-in for Fragmentation's FragmentAnimator (me.yokeyword.fragmentation, not served): the four
 * animation resources a fragment uses when it is started (enter/exit) and popped
 * (popEnter/popExit). 0 means no animation.
 */
public class FragmentAnimator {
    /**
     * Fragmentation's FragmentAnimator is Parcelable with getters; this one is neither.
     */
    final int enter;
    final int exit;
    final int popEnter;
    final int popExit;

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    /** The animation resource for a transaction of the given direction and side, 0 if none. */
    public int forTransition(boolean opening, boolean entering) {
        if (opening) {
            return entering ? enter : exit;
        }
        return entering ? popEnter : popExit;
    }
}
