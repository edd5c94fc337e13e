/**
 * Stand-in for RollViewPager's LoopPagerAdapter (com.jude:rollviewpager, not served). Subclasses
 * give the pages by overriding {@link #getView}/{@link #getRealCount} or their obfuscated names
 * {@link #a(ViewGroup, int)}/{@link #a()}; each pair defaults to the other.
 */
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

/** Pager adapter that repeats its real pages many times so that the banner can keep going round. */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private static final int LOOPS = 400;

    public LoopPagerAdapter(RollPagerView viewPager) {
    }

    /** The page view for the real position 0..getRealCount()-1. */
    public View getView(ViewGroup container, int position) {
        return a(container, position);
    }

    /** getView. */
    public View a(ViewGroup container, int position) {
        throw new UnsupportedOperationException("LoopPagerAdapter subclass gives no page view");
    }

    /** How many distinct pages there are. */
    public int getRealCount() {
        return a();
    }

    /** getRealCount. */
    public int a() {
        throw new UnsupportedOperationException("LoopPagerAdapter subclass gives no page count");
    }

    @Override
    public int getCount() {
        int real = getRealCount();
        return real <= 1 ? real : real * LOOPS;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt on a data change, since their content follows the real list.
        return POSITION_NONE;
    }
}
