/*
 * Fetches the group's blocked users from the chat server and sorts them. It builds the list
 * adapter and posts GroupBlacklistShowListRunnable through runOnUiThread. A HyphenateException
 * instead posts GroupBlacklistErrorRunnable, which shows the message given at construction.
 */
package com.daltavio.ssjywjzapp.ui;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.List;

class GroupBlacklistLoadTask implements Runnable {
    final GroupBlacklistActivity activity;
    final String errorMessage;

    GroupBlacklistLoadTask(GroupBlacklistActivity activity, String message) {
        this.activity = activity;
        errorMessage = message;
    }

    public void run() {
        try {
            // 从服务器获取黑名单列表
            List<String> members = EMClient.getInstance().groupManager().getBlockedUsers(activity.groupId);
            // On a null result neither runnable is posted.
            if (members != null) {
                // The returned list is sorted in place, so the adapter receives the names in
                // natural String order.
                Collections.sort(members);
                // The adapter is stored on the activity before posting, because the show runnable
                // reads it from there.
                activity.adapter = activity.new GroupBlacklistAdapter(activity, 1, members);
                activity.runOnUiThread(new GroupBlacklistShowListRunnable(this));
            }
        } catch (HyphenateException e1) {
            activity.runOnUiThread(new GroupBlacklistErrorRunnable(this));
        }
    }
}
