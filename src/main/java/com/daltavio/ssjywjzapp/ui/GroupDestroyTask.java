/*
 * Dissolves the activity's group through the chat SDK. It then posts the success runnable to the
 * UI thread, or the error runnable with the caught exception.
 */
package com.daltavio.ssjywjzapp.ui;

import com.hyphenate.chat.EMClient;

class GroupDestroyTask implements Runnable {
    final GroupDetailsActivity activity;
    final String groupId;

    GroupDestroyTask(GroupDetailsActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        try {
            // 调用sdk解散群方法
            EMClient.getInstance().groupManager().destroyGroup(activity.groupId);
            activity.runOnUiThread(new GroupDestroySuccessRunnable(this));
        } catch (Exception e) {
            // Every Exception is caught, so runtime failures also reach the error runnable.
            activity.runOnUiThread(new GroupDestroyErrorRunnable(this, e));
        }
    }
}
