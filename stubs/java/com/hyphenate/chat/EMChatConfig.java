/**
 * Stand-in for the Easemob (Hyphenate) IM SDK (com.hyphenate.chat, not served): the IM server
 * can't be had, so EMClient keeps users, contacts, groups, rooms and messages in memory.
 */
package com.hyphenate.chat;

/** SDK configuration details. */
public class EMChatConfig {

    EMChatConfig() {
    }

    public String getVersion() {
        return EMClient.VERSION;
    }
}
