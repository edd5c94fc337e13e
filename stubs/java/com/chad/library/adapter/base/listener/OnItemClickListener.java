/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemClickListener (com.chad.library,
 * not served): added to a RecyclerView with addOnItemTouchListener, it turns a tap on a data row
 * into {@code e(adapter, view, position)} (the obfuscated name), which by default calls
 * {@link #onSimpleItemClick}.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Item tap listener for rows of a {@link BaseQuickAdapter}. */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;
    private RecyclerView attached;

    /** Called with the tapped data row (the position excludes the header row). */
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /** onSimpleItemClick under its obfuscated name; subclasses override either one. */
    public void e(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent event) {
        if (detector == null || attached != rv) {
            attached = rv;
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent tap) {
                    dispatchTap(rv, tap);
                    return false;
                }
            });
        }
        // Only single taps reach e. The library's listener builds on SimpleClickListener and also
        // handles long presses, child-view clicks and pressed-state feedback; this stub handles
        // none of them.
        detector.onTouchEvent(event);
        return false;
    }

    private void dispatchTap(RecyclerView rv, MotionEvent tap) {
        View child = rv.findChildViewUnder(tap.getX(), tap.getY());
        if (child == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        int dataCount = adapter.getItemCount() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= dataCount || !isDataRow(adapter, holder.getLayoutPosition())) {
            return;
        }
        e(adapter, child, position);
    }

    private static boolean isDataRow(BaseQuickAdapter adapter, int layoutPosition) {
        int type = adapter.getItemViewType(layoutPosition);
        // 0x111, 0x222 and 0x333 are the header, load-more and footer rows.
        return type != 0x111 && type != 0x222 && type != 0x333;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
