/*
 * Reacts to a contacts-or-groups-changed broadcast by updating MainActivity's badges and reloading
 * the list of the open tab.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Contacts or groups changed: refreshes the badges and the list of the tab shown.
 */
class ContactChangedReceiver extends BroadcastReceiver {
    final MainActivity activity;

    ContactChangedReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both badge updates run whatever tab is shown.
        activity.updateUnreadBadge();
        activity.refreshUnreadCount();
        // Tab 2 is the conversations and tab 3 the contacts; other tabs, or a fragment not yet
        // created, get no list refresh.
        if (activity.currentTab == 2 && activity.conversationFragment != null) {
            activity.conversationFragment.refresh();
        } else if (activity.currentTab == 3 && activity.contactFragment != null) {
            activity.contactFragment.refresh();
        }
    }
}
