/**
 * Stand-in for the Easemob (Hyphenate) IM SDK (com.hyphenate, not served): the IM server can't be
 * had, so EMClient keeps everything in memory.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** Told of messages arriving at or leaving the signed-in user. */
public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
