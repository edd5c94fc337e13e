/*
 * Handles a back tap in the chat screen. If the fragment's activity is the only one in its task,
 * it first starts MainActivity, then calls the fragment's onBackPressed.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;
import android.view.View;

import com.hyphenate.util.EasyUtils;

class ChatBackClickListener implements View.OnClickListener {
    final ChatFragment chatFragment;

    ChatBackClickListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onClick(View v) {
        if (EasyUtils.isSingleActivity(chatFragment.getActivity())) {
            Intent intent = new Intent(chatFragment.getActivity(), MainActivity.class);
            chatFragment.startActivity(intent);
        }
        chatFragment.onBackPressed();
    }
}
