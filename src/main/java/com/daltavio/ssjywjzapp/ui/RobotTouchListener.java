/*
 * Hides the soft keyboard when the robot list is touched, provided some view in the window has
 * focus.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

class RobotTouchListener implements View.OnTouchListener {
    final RobotsActivity activity;

    RobotTouchListener(RobotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hiding is tried only when the window's soft input mode differs from
        // SOFT_INPUT_STATE_HIDDEN.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null)
                activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning false leaves the touch unconsumed, so scrolling and item clicks still work.
        return false;
    }
}
