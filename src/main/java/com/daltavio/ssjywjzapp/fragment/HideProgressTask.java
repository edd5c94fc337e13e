/*
 * Hides the owning fragment's loading view, then refreshes that fragment only when the flag passed
 * at construction is true.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.view.View;

class HideProgressTask implements Runnable {
    final ContactListFragment.ContactHideCallback owner;
    final boolean refresh;

    HideProgressTask(ContactListFragment.ContactHideCallback contactHideCallback, boolean z) {
        owner = contactHideCallback;
        refresh = z;
    }

    @Override
    public void run() {
        owner.fragment.loadingView.setVisibility(View.GONE);
        // The refresh starts only after the loading view is gone.
        if (refresh) {
            owner.fragment.refresh();
        }
    }
}
