/** Stand-in for RollViewPager (com.jude:rollviewpager, not served): banner page click callback. */
package com.jude.rollviewpager;

/** Told the real (unlooped) index of the page that was tapped. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
