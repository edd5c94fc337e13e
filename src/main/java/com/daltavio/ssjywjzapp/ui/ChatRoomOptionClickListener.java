/*
 * Click listener that keeps a reference to a chat room option holder from ChatRoomDetailsActivity.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

class ChatRoomOptionClickListener implements View.OnClickListener {
  final ChatRoomDetailsActivity.ChatRoomOptionHolder holder;

  ChatRoomOptionClickListener(ChatRoomDetailsActivity.ChatRoomOptionHolder holder) {
    this.holder = holder;
  }

  @Override public void onClick(View view) {
  }
}
