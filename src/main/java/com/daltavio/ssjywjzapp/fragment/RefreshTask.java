/*
 * Updates MainActivity's unread badge. Only while tab 0 is selected and conversationFragment
 * exists does it also refresh the conversation list.
 */
package com.daltavio.ssjywjzapp.fragment;

class RefreshTask implements Runnable {

    final MainActivity activity;

    RefreshTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        activity.updateUnreadBadge();
        if (activity.currentTab == 0 && activity.conversationFragment != null) {
            activity.conversationFragment.refresh();
        }
    }
}
