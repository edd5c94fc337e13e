/*
 * Fills the chat room details screen after a successful fetch: shows the room name in group_name,
 * hides the loading view, refreshes the member list and hides both action views.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.daltavio.ssjywjzapp.R;

class FetchChatRoomSuccess implements Runnable {
  final FetchChatRoomTask owner;

  FetchChatRoomSuccess(FetchChatRoomTask owner) {
    this.owner = owner;
  }

  @Override public void run() {
    ((TextView) owner.activity.findViewById(R.id.group_name))
        .setText(owner.activity.chatRoom.getName());
    owner.activity.loadingView.setVisibility(View.INVISIBLE);
    // refreshMembers runs after FetchChatRoomTask has stored chatRoom, so it sees the freshly
    // fetched room.
    owner.activity.refreshMembers();
    /* The action views stay hidden for the owner and for other members alike. */
    if (EMClient.getInstance().getCurrentUser().equals(owner.activity.chatRoom.getOwner())) {
      owner.activity.firstActionView.setVisibility(View.GONE);
      owner.activity.secondActionView.setVisibility(View.GONE);
    } else {
      owner.activity.firstActionView.setVisibility(View.GONE);
      owner.activity.secondActionView.setVisibility(View.GONE);
    }
  }
}
