/*
 * After the first layout pass, stores the horizontal distance between the first two indicator
 * children as indicatorOffset. It removes itself first, so the measurement is taken only once.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.ViewTreeObserver;

class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GuideActivity activity;
    GuideLayoutListener(GuideActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.indicatorLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.indicatorOffset = activity.indicatorLayout.getChildAt(1).getLeft() - activity.indicatorLayout.getChildAt(0).getLeft();
    }
}
