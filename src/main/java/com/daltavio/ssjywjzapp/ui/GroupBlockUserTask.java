/*
 * Blocks one user in the activity's group through the chat SDK and reports the outcome on the UI
 * thread. The success and error runnables both read the activity and dialog stored here.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.ProgressDialog;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class GroupBlockUserTask implements Runnable {
    final GroupDetailsActivity activity;
    final String username;
    final ProgressDialog dialog;

    GroupBlockUserTask(GroupDetailsActivity activity, String username, ProgressDialog dialog) {
        this.activity = activity;
        this.username = username;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            // The group comes from activity.groupId; username is the member to block.
            EMClient.getInstance().groupManager().blockUser(activity.groupId, username);
            // This line is reached only if blockUser returns without throwing.
            activity.runOnUiThread(new GroupBlockUserSuccessRunnable(this));
        } catch (HyphenateException e) {
            activity.runOnUiThread(new GroupBlockUserErrorRunnable(this));
        }
    }
}
