/*
 * Fetches the activity's group from the server by groupId. It then posts the success runnable to
 * the UI thread, or the error runnable on any exception.
 */
package com.daltavio.ssjywjzapp.ui;

import com.hyphenate.chat.EMClient;

class GroupDetailsLoadTask implements Runnable {
    final GroupDetailsActivity activity;

    GroupDetailsLoadTask(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The returned group is not read here; the success runnable reads activity.group
            // instead.
            EMClient.getInstance().groupManager().getGroupFromServer(activity.groupId);
            activity.runOnUiThread(new GroupDetailsLoadSuccessRunnable(this));
        } catch (Exception e1) {
            activity.runOnUiThread(new GroupDetailsLoadErrorRunnable(this));

        }

    }
}
