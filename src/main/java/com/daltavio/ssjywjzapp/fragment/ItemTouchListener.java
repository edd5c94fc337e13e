/*
 * Touch handler bound to one row of RecyclerListAdapter. Row 3 opens AllColumnsActivity, while
 * rows 0 to 2 open a column by title on a touch down and start a drag on a button press. It always
 * returns false, so the event still reaches the view's other handlers.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

import com.daltavio.ssjywjzapp.ui.AllColumnsActivity;

class ItemTouchListener implements View.OnTouchListener {

    final RecyclerListAdapter adapter;
    /**
     * position is captured when the listener is created, so it is the row index at bind time.
     */
    final int position;
    final RecyclerListAdapter.ItemViewHolder holder;

    ItemTouchListener(RecyclerListAdapter recyclerDragAdapter, int i, RecyclerListAdapter.ItemViewHolder itemViewHolder) {

        adapter = recyclerDragAdapter;
        position = i;
        holder = itemViewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (position == 3 && (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_BUTTON_PRESS || MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN)) {
            Intent intent = new Intent(adapter.context, AllColumnsActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from adapter.context even when that
            // context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        }

        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN && position < 3) {
            // The column is picked by the text currently shown in titleView, so that text has to
            // match what openColumnByTitle looks up.
            adapter.openColumnByTitle(holder.titleView.getText().toString());
        }

        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_BUTTON_PRESS && position < 3) {
            adapter.itemTouchHelper.onStartDrag(holder);
        }

        return false;
    }
}
