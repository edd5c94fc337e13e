/*
 * Draws a divider after each visible RecyclerView child and reserves room for it, using the
 * theme's listDivider drawable. getItemOffsets adds the drawable's intrinsic height below each
 * item, or its intrinsic width to the right, and onDraw paints the drawable into that same gap.
 * Both entry points load the drawable lazily on first use and cache it in a field. The orientation
 * value picks the axis: only LinearLayoutManager.VERTICAL selects the vertical path, and any other
 * value is treated as horizontal.
 */
package com.daltavio.ssjywjzapp.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {
     /**
      * A one-entry attribute array, so the drawable is read at index 0.
      */
     private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
     private  int orientation;//控制 水平方向上还是垂直方向上
    private Drawable divider;

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        ensureDivider(parent.getContext());
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    /**
     * Spans the parent's width inside its padding and puts each divider just below the child's
     * bottom margin, e.g. a child bottom of 200 with margin 8 and a divider 2 px high gives top
     * 208 and bottom 210.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();//最左端位置
        final int right = parent.getWidth() - parent.getPaddingRight();//最右端位置

        final int childCount = parent.getChildCount();/**
         * 可视窗口中显示的子孩子的数目

         */
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView mRecyclerView = new RecyclerView(parent.getContext());
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;//最上端的位置

            final int bottom = top + divider.getIntrinsicHeight();//最下端的位置

            divider.setBounds(left, top, right, bottom);
        /*    在画布中绘制divider，但是表现形式取决于setBounds函数
            参数的输入*/
            divider.draw(c);
        }
    }

    /**
     * Mirrors drawVertical: each divider runs the full height inside the padding, starts at the
     * child's right edge plus its right margin, and is as wide as the drawable's intrinsic width.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {

        final int top = parent.getPaddingTop();//最上端的位置
        final int bottom = parent.getHeight() - parent.getPaddingBottom();//最下端的位置

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);//包含信息的布局
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Reads the drawable from the context's theme once and recycles the TypedArray right away; if
     * the theme gives no drawable, the field stays null and the next call tries again.
     */
    private void ensureDivider(Context context) {
        if (divider == null) {
            final TypedArray a = context.obtainStyledAttributes(ATTRS);
            divider = a.getDrawable(0);
            a.recycle();
        }
    }

    /**
     * 方法主要用于设置我们条目与屏幕的边距，通过outRect.set()画出
     * 偏移量，单位是像素.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition,
                               RecyclerView parent) {
        ensureDivider(parent.getContext());

        // Offsets match what onDraw paints: a bottom offset for vertical, a right offset
        // otherwise.
        if (orientation == LinearLayoutManager.VERTICAL) {

            outRect.set(0, 0, 0, divider.getIntrinsicHeight());//设置上下左右的偏移量
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }

    }

}
