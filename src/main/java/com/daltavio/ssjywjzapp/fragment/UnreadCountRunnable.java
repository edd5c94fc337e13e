/*
 * Sets MainActivity's contacts badge from getHotCount.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.view.View;

/**
 * Shows the number of unread invitations on the contacts tab, or hides the badge when there are
 * none.
 */
class UnreadCountRunnable implements Runnable {
    final MainActivity activity;

    UnreadCountRunnable(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * It changes a view, so it has to run on the UI thread.
     */
    @Override
    public void run() {
        int count = activity.getHotCount();
        if (count > 0) {
            activity.unreadAddressView.setText(String.valueOf(count));
            activity.unreadAddressView.setVisibility(View.VISIBLE);
        } else {
            // Zero or a negative count hides the badge; INVISIBLE keeps its space in the layout.
            activity.unreadAddressView.setVisibility(View.INVISIBLE);
        }
    }
}
