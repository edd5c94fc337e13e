/*
 * A ViewPager whose swipe paging can be switched off at run time: when the flag is false, both
 * touch hooks return false without asking ViewPager, so touches still reach child views and bubble
 * up to the parent.
 */
package com.daltavio.ssjywjzapp.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseViewPager extends ViewPager {
    // true 可以滑动 false不可以滑动。
    private boolean scrollable = true;

    /**
     * Takes effect from the next touch event; nothing is laid out again.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 在 ViewGroup 进行 TouchEvent 的分发时会执行这个回调，
     * 如果在这个回调中 return true，则会拦截这个分发，不会再传递给子节点（View）了。
     * 不可滑动时总是返回 false，不拦截。
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
         return this.scrollable && super.onInterceptTouchEvent(ev);
    }

    /**
     * Short-circuits before super when disabled, so ViewPager's drag tracking never sees the event
     * and an unhandled touch goes back to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.scrollable && super.onTouchEvent(ev);
    }

}
