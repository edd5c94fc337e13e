/** Stand-in for RollViewPager (com.jude:rollviewpager, not served): the page indicator a RollPagerView drives. */
package com.jude.rollviewpager;

/** Shows how many pages there are and which one is current. */
public interface HintView {
    void initView(int length);

    void setCurrent(int current);
}
