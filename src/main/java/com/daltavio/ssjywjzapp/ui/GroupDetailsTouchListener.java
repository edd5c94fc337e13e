/*
 * Touch handler that leaves the adapter's edit mode. On a finger-down while the adapter is
 * editing, it clears the flag, redraws the adapter and consumes the event.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.MotionEvent;
import android.view.View;

class GroupDetailsTouchListener implements View.OnTouchListener {
    final GroupDetailsActivity activity;

    GroupDetailsTouchListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (activity.adapter.isEditing) {
                activity.adapter.isEditing = false;
                activity.adapter.notifyDataSetChanged();
                // Returning true consumes only the down event that ends editing. In every other
                // case the method returns false, so normal touch handling continues.
                return true;
            }
            break;
        default:
            break;
        }
        return false;
    }
}
