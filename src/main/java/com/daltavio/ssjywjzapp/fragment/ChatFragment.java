/*
 * Extends the EaseUI chat screen: after the parent's setup it replaces the back handler and, for
 * group and room chats, adds a details button. The right button's tap is handled by the fragment
 * itself through onClick.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;
import android.view.View;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.ui.ChatRoomDetailsActivity;
import com.daltavio.ssjywjzapp.ui.GroupDetailsActivity;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * The chat of ui.ChatActivity: the EaseUI chat, whose title-bar back button opens the main screen
 * first when the chat is the only screen left; in a group or chat room the title bar's right
 * button opens its details.
 */
public class ChatFragment extends EaseChatFragment implements View.OnClickListener {

    @Override
    protected void setUpView() {
        // The parent sets up titleBar and chatType first, and listeners set afterwards replace any
        // it installed.
        super.setUpView();
        titleBar.setLeftLayoutClickListener(new ChatBackClickListener(this));
        // A one-to-one chat gets no right button, so onClick only runs for groups and chat rooms.
        if (chatType != EaseConstant.CHATTYPE_SINGLE) {
            titleBar.setRightImageResource(R.drawable.ease_groups_icon);
            titleBar.setRightLayoutClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Anything that is not a group is taken as a chat room; toChatUsername holds the group or
        // room id.
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            startActivity(new Intent(getActivity(), GroupDetailsActivity.class).putExtra("groupId", toChatUsername));
        } else {
            startActivity(new Intent(getActivity(), ChatRoomDetailsActivity.class).putExtra("roomId", toChatUsername));
        }
    }
}
