/*
 * Reserves height pixels below every item in getItemOffsets. onDraw then paints a filled rectangle
 * of the colour into that gap, across the list's width inside its horizontal padding.
 */
package com.daltavio.ssjywjzapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a plain line of the given colour and height under each item of a vertical list.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    /**
     * context is not used; height is in pixels.
     */
    public RecyclerViewDivider(Context context, int color, int height) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item gets the gap too, so a line is drawn under it as well.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Starts below the child's bottom margin, where the reserved gap begins. For example,
            // a child bottom of 200, a margin of 8 and a height of 2 paint from 208 to 210.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
