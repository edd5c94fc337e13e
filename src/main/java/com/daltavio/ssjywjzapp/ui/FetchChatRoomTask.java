/*
 * Fetches the chat room for chatRoomId from the server, stores it in the activity and posts
 * FetchChatRoomSuccess; any exception posts FetchChatRoomFailure instead and leaves chatRoom
 * unchanged.
 */
package com.daltavio.ssjywjzapp.ui;

import com.hyphenate.chat.EMClient;

class FetchChatRoomTask implements Runnable {
  final ChatRoomDetailsActivity activity;

  FetchChatRoomTask(ChatRoomDetailsActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    try {
      activity.chatRoom = EMClient.getInstance().chatroomManager()
          .fetchChatRoomFromServer(activity.chatRoomId, true);
      activity.runOnUiThread(new FetchChatRoomSuccess(this));
    } catch (Exception e) {
      activity.runOnUiThread(new FetchChatRoomFailure(this));
    }
  }
}
