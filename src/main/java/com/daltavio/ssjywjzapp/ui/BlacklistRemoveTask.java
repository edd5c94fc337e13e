package com.daltavio.ssjywjzapp.ui;

import android.app.ProgressDialog;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

/**
 * Background task for removing user from blacklist.
 *
 * Requests Hyphenate to remove the username from the blacklist,
 * and then posts back onto the UI thread to update the adapter.
 */
class BlacklistRemoveTask implements Runnable {
  final BlacklistActivity activity;
  final String username;
  final ProgressDialog dialog;

  BlacklistRemoveTask(BlacklistActivity activity, String username, ProgressDialog dialog) {
    this.activity = activity;
    this.username = username;
    this.dialog = dialog;
  }

  /**
   * Must run off the UI thread because the removal call blocks on the server; both outcomes hop
   * back to the UI thread.
   */
  @Override public void run() {
    try {
      // Remove the user from blacklist.
      EMClient.getInstance().contactManager().removeUserFromBlackList(username);
      // Update the list on the UI thread.
      activity.runOnUiThread(new BlacklistRemoveSuccess(this));
    } catch (HyphenateException e) {
      e.printStackTrace();
      // Report the failure on the UI thread.
      activity.runOnUiThread(new BlacklistRemoveFailure(this));
    }
  }
}
