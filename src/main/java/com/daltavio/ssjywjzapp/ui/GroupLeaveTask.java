/*
 * Leaves the activity's group through the chat SDK. It then posts GroupLeaveSuccessRunnable to the
 * UI thread, or GroupLeaveErrorRunnable carrying the caught exception for any failure.
 */
package com.daltavio.ssjywjzapp.ui;

import com.hyphenate.chat.EMClient;

class GroupLeaveTask implements Runnable {
    final GroupDetailsActivity activity;

    GroupLeaveTask(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // 调用sdk的退群方法
            EMClient.getInstance().groupManager().leaveGroup(activity.groupId);
            activity.runOnUiThread(new GroupLeaveSuccessRunnable(this));
        } catch (Exception e) {
            activity.runOnUiThread(new GroupLeaveErrorRunnable(this, e));
        }
    }
}
