/**
 * Stand-in for the Easemob (Hyphenate) IM SDK (com.hyphenate, not served): the IM server can't be
 * had, so EMClient keeps everything in memory.
 */
package com.hyphenate;

/** Told of changes to groups: members joining or leaving, the user removed, a group destroyed. */
public interface EMGroupChangeListener {

    void onMemberJoined(String groupId, String member);

    void onMemberExited(String groupId, String member);

    void onUserRemoved(String groupId, String groupName);

    void onGroupDestroyed(String groupId, String groupName);
}
