/*
 * Routes taps in the groups list. Position 1 opens the new-group screen and position 2 the
 * public-groups screen. Any other position opens a group chat. All three are started for a result
 * with request code 0.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.chat.EMGroup;

class GroupsItemClickListener implements AdapterView.OnItemClickListener {
    final GroupsActivity activity;
    GroupsItemClickListener(GroupsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position == 1){
            activity.startActivityForResult(new Intent(activity, NewGroupActivity.class), 0);
        }else if(position == 2){
            activity.startActivityForResult(new Intent(activity,PublicGroupsActivity.class), 0);
        }else{
            // 进入群聊
            Intent intent = new Intent(activity, ChatActivity.class);
            // it is group chat
            intent.putExtra("chatType", 2);
            // List positions run three ahead of adapter indexes, so position 3 maps to adapter
            // item 0, the first group; chatType 2 marks the chat as a group chat.
            intent.putExtra("userId", ((EMGroup) activity.groupsAdapter.getItem(position-3)).getGroupId());
            activity.startActivityForResult(intent, 0);
        }
    }
}
