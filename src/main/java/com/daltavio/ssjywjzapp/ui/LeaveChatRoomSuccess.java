/*
 * After leaving the chat room, dismisses the progress dialog, returns RESULT_OK, finishes the
 * details screen and any open ChatActivity.activeInstance.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.Activity;

class LeaveChatRoomSuccess implements Runnable {
  final LeaveChatRoomTask owner;

  LeaveChatRoomSuccess(LeaveChatRoomTask owner) {
    this.owner = owner;
  }

  @Override public void run() {
    owner.activity.progressDialog.dismiss();
    owner.activity.setResult(Activity.RESULT_OK);
    owner.activity.finish();
    if (ChatActivity.activeInstance != null) ChatActivity.activeInstance.finish();
  }
}
