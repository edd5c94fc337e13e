/*
 * Handles the chat room details confirmation alert: only a confirmed answer calls leaveChatRoom, a
 * declined one does nothing, and the bundle is unused.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;

import com.hyphenate.easeui.widget.EaseAlertDialog;

class ChatRoomAlertResult implements EaseAlertDialog.AlertDialogUser {
  final ChatRoomDetailsActivity activity;

  ChatRoomAlertResult(ChatRoomDetailsActivity activity) {
    this.activity = activity;
  }

  @Override public void onResult(boolean confirmed, Bundle bundle) {
    if (confirmed) activity.leaveChatRoom();
  }
}
