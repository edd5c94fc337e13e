/*
 * Reports a failed attempt to leave the chat room: dismisses the progress dialog and shows a long
 * toast with a fixed English prefix plus the exception message.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

class LeaveChatRoomFailure implements Runnable {
  final LeaveChatRoomTask owner;
  final Exception exception;

  LeaveChatRoomFailure(LeaveChatRoomTask owner, Exception exception) {
    this.owner = owner;
    this.exception = exception;
  }

  @Override public void run() {
    owner.activity.progressDialog.dismiss();
    Toast.makeText(owner.activity.getApplicationContext(),
        "Failed to quit group: " + exception.getMessage(),
        Toast.LENGTH_LONG).show();
  }
}
