/**
 * Stand-in for ViewPagerIndicator's ScrollIndicatorView (com.shizhefei, not served): a
 * horizontally scrolling row of tabs with a bar under the selected one.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.List;

/** Tab strip; {@link IndicatorViewPager} fills it and keeps it in step with its ViewPager. */
public class ScrollIndicatorView extends HorizontalScrollView {
    /** Told which tab was tapped. */
    interface OnTabClick {
        void onTabClick(int position);
    }

    private final LinearLayout tabs;
    private ColorBar scrollBar;
    private OnTransitionTextListener transition;
    private int selected;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transition = listener;
        select(selected);
    }

    public void setScrollBar(ColorBar bar) {
        scrollBar = bar;
        invalidate();
    }

    /** Replaces the tabs; each shares the width equally when they fit. */
    void setTabs(List<View> views, final OnTabClick onClick) {
        tabs.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            View tab = views.get(i);
            if (tab.getParent() instanceof ViewGroup) {
                ((ViewGroup) tab.getParent()).removeView(tab);
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onTabClick(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        tabs.setWeightSum(views.size());
        select(Math.min(selected, Math.max(0, views.size() - 1)));
    }

    /** Marks the tab selected, restyles the tabs and scrolls it into view. */
    void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == position);
            if (transition != null) {
                transition.onTransition(tab, i, i == position ? 1f : 0f);
            }
        }
        final View tab = tabs.getChildAt(position);
        if (tab != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(selected);
        if (scrollBar != null && tab != null) {
            scrollBar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight() - getPaddingBottom());
        }
    }
}
