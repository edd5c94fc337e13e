/*
 * When a contact is removed, closes the open chat with that user. If ChatActivity's activeInstance
 * is talking to userName, it shows a long toast of the chat's nick followed by the
 * have_you_removed text and finishes that activity.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.ui.ChatActivity;

class RemovedContactNotifier implements Runnable {
    final MainActivity.ContactEventListener owner;
    final String userName;

    RemovedContactNotifier(MainActivity.ContactEventListener contactEventListener, String userName) {
        owner = contactEventListener;
        this.userName = userName;
    }

    @Override
    public void run() {
        // Chats with any other user, or no open chat at all, are left untouched.
        if (ChatActivity.activeInstance != null && userName.equals(ChatActivity.activeInstance.userId)) {
            String removedText = owner.activity.getResources().getString(R.string.have_you_removed);
            Toast.makeText(owner.activity, ChatActivity.activeInstance.getNick2() + removedText, Toast.LENGTH_LONG).show();
            ChatActivity.activeInstance.finish();
        }
    }
}
