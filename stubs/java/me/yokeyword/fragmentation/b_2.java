package me.yokeyword.fragmentation;

/**
 * Stand-in for Fragmentation's ExtraTransaction (obfuscated b_2, me.yokeyword.fragmentation, not
 * served): what {@link ISupportFragment#e()} hands out. The app only passes it along and calls no
 * operation on it, so it carries just the delegate it was made for.
 */
public final class b_2 {
    /**
     * Offers none of ExtraTransaction's operations.
     */
    final f_2 delegate;

    b_2(f_2 delegate) {
        this.delegate = delegate;
    }
}
