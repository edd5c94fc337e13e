/*
 * Starts a drag of the tile's holder through the adapter's dragListener as soon as a finger
 * touches the tile.
 */
package com.daltavio.ssjywjzapp.ui;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

/**
 * A finger down on a tile of the column grid lets the drag helper start moving it; the touch is
 * not consumed, so a tap still clicks.
 */
class ItemTouchListener implements View.OnTouchListener {
    final RecyclerGridAdapter adapter;
    final RecyclerGridAdapter.ItemViewHolder holder;

    ItemTouchListener(RecyclerGridAdapter adapter, RecyclerGridAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN starts a drag; move and up events pass through untouched.
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            adapter.dragListener.onStartDrag(holder);
        }
        // Returning true here would swallow the tap that ItemClickListener handles.
        return false;
    }
}
