/*
 * Makes a tap on a conversation open its chat, on top of EaseUI's conversation list.
 */
package com.daltavio.ssjywjzapp.fragment;

import com.hyphenate.easeui.ui.EaseConversationListFragment;

/**
 * Conversations tab of MainActivity: a tap opens the chat with the user, group or chat room.
 */
public class ConversationListFragment extends EaseConversationListFragment {

    @Override
    protected void setUpView() {
        super.setUpView();
        // Set after the parent's setup, since conversationListView exists only then.
        conversationListView.setOnItemClickListener(new ConversationClickListener(this));
    }
}
