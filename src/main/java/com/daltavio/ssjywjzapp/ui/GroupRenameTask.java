/*
 * Renames the activity's group through the chat SDK and reports on the UI thread. The new name and
 * both messages are kept here so the success and error runnables can read them.
 */
package com.daltavio.ssjywjzapp.ui;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class GroupRenameTask implements Runnable {
    final GroupDetailsActivity activity;
    final String newName;
    final String successMessage;
    final String failMessage;

    GroupRenameTask(GroupDetailsActivity activity, String newName, String successMessage, String failMessage) {
        this.activity = activity;
        this.newName = newName;
        this.successMessage = successMessage;
        this.failMessage = failMessage;
    }

    public void run() {
        // 异步操作，修改群名
        try {
            // Only HyphenateException is caught. Other exceptions do not reach the error runnable,
            // so the progress dialog is not dismissed for them.
            EMClient.getInstance().groupManager().changeGroupName(activity.groupId, newName);
            activity.runOnUiThread(new GroupRenameSuccessRunnable(this));
        } catch (HyphenateException e) {
            e.printStackTrace();
            activity.runOnUiThread(new GroupRenameErrorRunnable(this));
        }
    }
}
