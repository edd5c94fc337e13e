/*
 * Leaves chatRoomId through EMClient, then posts LeaveChatRoomSuccess, or LeaveChatRoomFailure
 * carrying the caught exception, with runOnUiThread.
 */
package com.daltavio.ssjywjzapp.ui;

import com.hyphenate.chat.EMClient;

class LeaveChatRoomTask implements Runnable {
  final ChatRoomDetailsActivity activity;

  LeaveChatRoomTask(ChatRoomDetailsActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    try {
      EMClient.getInstance().chatroomManager().leaveChatRoom(activity.chatRoomId);
      activity.runOnUiThread(new LeaveChatRoomSuccess(this));
    } catch (Exception e) {
      activity.runOnUiThread(new LeaveChatRoomFailure(this, e));
    }
  }
}
