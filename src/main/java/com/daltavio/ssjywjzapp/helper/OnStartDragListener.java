package com.daltavio.ssjywjzapp.helper;

import android.support.v7.widget.RecyclerView;

/**
 * Lets a row, for example its handle, start a drag on demand.
 */
public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
