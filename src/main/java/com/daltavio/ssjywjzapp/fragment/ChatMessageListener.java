/*
 * Forwards IM SDK message callbacks to MainActivity, so incoming chat and command messages update
 * the unread count and conversations.
 */
package com.daltavio.ssjywjzapp.fragment;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * New chat or command messages refresh the unread badge and the conversation list.
 */
class ChatMessageListener implements EMMessageListener {
    final MainActivity activity;

    ChatMessageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Only the arrival of messages triggers a refresh; the list itself is not read.
        activity.refreshUnreadOnUi();
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        activity.refreshUnreadOnUi();
    }

    /**
     * Read, delivery and change reports are ignored here.
     */
    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
