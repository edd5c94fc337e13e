/*
 * Measures the list with an AT_MOST height of Integer.MAX_VALUE >> 2, whatever the parent asked
 * for. ListView then sums all its rows, so the view never needs to scroll.
 */
package com.daltavio.ssjywjzapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView as tall as all its rows, for a list inside a list row: the row measures it without a
 * height limit, and a plain ListView then takes the height of its first row only.
 */
public class NonScrollListView extends ListView {

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted by two because a MeasureSpec keeps its mode in the top two bits, and a full
        // Integer.MAX_VALUE would spill into them.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
