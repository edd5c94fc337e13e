/*
 * Opens ChatActivity for a tapped conversation. If the conversation's user name is the logged-in
 * user, it shows a toast instead.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.ui.ChatActivity;

class ConversationClickListener implements AdapterView.OnItemClickListener {
    final ConversationListFragment fragment;

    ConversationClickListener(ConversationListFragment conversationListFragment) {
        fragment = conversationListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EMConversation conversation = fragment.conversationListView.getItem(position);
        String userName = conversation.getUserName();
        // Comparing against EMClient's current user means a conversation with oneself never opens
        // a chat.
        if (userName.equals(EMClient.getInstance().getCurrentUser())) {
            Toast.makeText(fragment.getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
        } else {
            // 进入聊天页面
            Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
            // Only group conversations get a chatType extra: 3 for chat rooms and 2 for other
            // groups. One-to-one chats carry no chatType.
            if (conversation.isGroup()) {
                if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                    intent.putExtra("chatType", 3);
                } else {
                    intent.putExtra("chatType", 2);
                }
            }
            // userId is set for every chat type, including groups and chat rooms.
            intent.putExtra("userId", userName);
            fragment.startActivity(intent);
        }
    }
}
