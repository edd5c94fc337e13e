/**
 * Stand-in for RollViewPager's RollPagerView (com.jude:rollviewpager, not served): a ViewPager
 * banner that shows the adapter's pages with a dot indicator, turns to the next page every
 * {@link #setPlayDelay} milliseconds and reports page taps.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

/** Auto-playing banner around a ViewPager. */
public class RollPagerView extends RelativeLayout {
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HintView hintView;
    private PagerAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private int delay;
    private boolean touching;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1 && !touching) {
                int item = pager.getCurrentItem() + 1;
                pager.setCurrentItem(item < adapter.getCount() ? item : firstItem());
            }
            schedule();
        }
    };

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetHint();
            if (pager.getCurrentItem() < realCount()) {
                pager.setCurrentItem(firstItem(), false);
            }
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        // This stub reads no XML attributes, unlike RollPagerView, which takes settings such as
        // rollviewpager_play_delay from them; here play delay and hint come only from setPlayDelay
        // and setHintView.
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null && realCount() > 0) {
                    hintView.setCurrent(position % realCount());
                }
            }
        });
        // A tap on a page reports the page that is showing.
        pager.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (!child.hasOnClickListeners()) {
                    child.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null && realCount() > 0) {
                                onItemClickListener.onItemClick(pager.getCurrentItem() % realCount());
                            }
                        }
                    });
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    private int realCount() {
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    /** The first item of the middle loop, so the banner can go back as far as forward. */
    private int firstItem() {
        int real = realCount();
        if (!(adapter instanceof LoopPagerAdapter) || real <= 1) {
            return 0;
        }
        int count = adapter.getCount();
        return count / 2 - (count / 2) % real;
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        pager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            pager.setCurrentItem(firstItem(), false);
        }
        resetHint();
        schedule();
    }

    public void setHintView(HintView hint) {
        if (hintView != null) {
            removeView((View) hintView);
        }
        hintView = hint;
        if (hint != null) {
            View view = (View) hint;
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, 0, pad, 0);
            addView(view, params);
            resetHint();
        }
    }

    private void resetHint() {
        if (hintView != null) {
            int real = realCount();
            hintView.initView(real);
            if (real > 0) {
                hintView.setCurrent(pager.getCurrentItem() % real);
            }
        }
    }

    /** Milliseconds between pages; 0 or less stops turning. */
    public void setPlayDelay(int delay) {
        this.delay = delay;
        schedule();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private void schedule() {
        handler.removeCallbacks(next);
        if (delay > 0 && adapter != null && adapter.getCount() > 1 && isAttachedToWindow()) {
            handler.postDelayed(next, delay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            handler.removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
