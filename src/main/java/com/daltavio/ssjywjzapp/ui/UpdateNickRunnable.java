/*
 * Worker-thread step of the nickname update: sets the chat client's nick from the edit field, then
 * posts UpdateNickResultRunnable on success or UpdateNickFailRunnable on failure.
 */
package com.daltavio.ssjywjzapp.ui;

import com.hyphenate.chat.EMClient;

class UpdateNickRunnable implements Runnable {
    final OfflinePushNickClickListener parent;

    UpdateNickRunnable(OfflinePushNickClickListener that){
        parent = that;
    }

    @Override
    public void run() {
        // ** update the current user's nick name in EMClient
        if (!EMClient.getInstance().updateCurrentUserNick(parent.activity.nicknameEdit.getText().toString())) {
            // failed to update the nickname
            parent.activity.runOnUiThread(new UpdateNickFailRunnable(this));
        } else {
            parent.activity.runOnUiThread(new UpdateNickResultRunnable(this));
            // finish is called right after posting, so the result runnable runs while the activity
            // is already finishing.
            parent.activity.finish();
        }
    }
}
