/*
 * Hides the soft keyboard whenever the watched view is touched. It does nothing when the window's
 * soft input mode is SOFT_INPUT_STATE_HIDDEN or when no view has focus.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final GroupsActivity activity;
    HideKeyboardTouchListener(GroupsActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && activity.getCurrentFocus() != null)
            activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        // Returning false leaves the touch unconsumed, so the view's own scrolling and clicks
        // still happen.
        return false;
    }
}
