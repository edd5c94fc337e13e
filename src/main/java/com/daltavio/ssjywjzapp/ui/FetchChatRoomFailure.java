/*
 * On a failed chat room fetch, only hides the loading view; no error is shown to the user.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;

class FetchChatRoomFailure implements Runnable {
  final FetchChatRoomTask owner;

  FetchChatRoomFailure(FetchChatRoomTask owner) {
    this.owner = owner;
  }

  @Override public void run() {
    owner.activity.loadingView.setVisibility(View.INVISIBLE);
  }
}
