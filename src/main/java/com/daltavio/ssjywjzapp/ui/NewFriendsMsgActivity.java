/*
 * Lists the invite messages stored by UnreadHelper through InviteMessageAdapter, then sets the
 * unread count to zero, so opening this screen counts them as read; back() only finishes.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.db.UnreadHelper;
import com.daltavio.ssjywjzapp.adapter.InviteMessageAdapter;
import com.daltavio.ssjywjzapp.domain.InviteMessage;

import java.util.List;

public class NewFriendsMsgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_new_friends_msg);
        ListView listView = findViewById(R.id.list);
        UnreadHelper unreadHelper = new UnreadHelper(this);
        List<InviteMessage> msgs = unreadHelper.getMessageList();
        listView.setAdapter(new InviteMessageAdapter(this, 1, msgs));
        unreadHelper.setUnreadCount(0);
    }

    @Override
    public void back(View view) {
        finish();
    }
}
