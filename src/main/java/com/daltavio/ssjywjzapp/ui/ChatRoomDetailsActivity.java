/*
 * Looks the room up in the local chat room manager and shows its name and the members known
 * locally right away. It then starts FetchChatRoomTask with the loading view shown, to refresh
 * from the server. The leave button opens a confirm dialog whose result goes to
 * ChatRoomAlertResult. leaveChatRoom shows a progress dialog and starts LeaveChatRoomTask. Both
 * tasks receive this activity, and its fields are package-private so they can reach them.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseAlertDialog;

import java.util.ArrayList;

/**
 * A chat room's details (extra "roomId"): its name and members, fetched from the server, and a
 * button to leave the room while the details load.
 */
public class ChatRoomDetailsActivity extends BaseActivity implements View.OnClickListener {
    String chatRoomId;
    EMChatRoom chatRoom;
    View loadingView;
    View firstActionView;
    View secondActionView;
    ProgressDialog progressDialog;
    private MemberAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatRoomId = getIntent().getStringExtra("roomId");
        chatRoom = EMClient.getInstance().chatroomManager().getChatRoom(chatRoomId);
        // A room that is not known locally closes the screen before any view is set; the return
        // keeps the null room from being used.
        if (chatRoom == null) {
            finish();
            return;
        }
        setContentView(R.layout.em_activity_chatroom_details);
        loadingView = findViewById(R.id.progressBar);
        firstActionView = findViewById(R.id.btn_exit_grp);
        secondActionView = findViewById(R.id.ll_actions);
        ((TextView) findViewById(R.id.group_name)).setText(chatRoom.getName());
        adapter = new MemberAdapter(this);
        ((GridView) findViewById(R.id.gridview)).setAdapter(adapter);
        // Only the leave button gets this listener, so onClick needs no view-id check.
        firstActionView.setOnClickListener(this);
        // Local members are shown first, so the grid is not empty while the fetch runs.
        refreshMembers();

        // The loading view is made visible before the thread starts, so it covers the whole fetch.
        loadingView.setVisibility(View.VISIBLE);
        new Thread(new FetchChatRoomTask(this)).start();
    }

    /** The leave button: asks first. */
    @Override
    public void onClick(View v) {
        new EaseAlertDialog(this, null, "退出聊天室？", null, new ChatRoomAlertResult(this), true).show();
    }

    /** Shows the room's current members. */
    void refreshMembers() {
        adapter.clear();
        // clear followed by addAll replaces the grid's contents as a whole.
        adapter.addAll(chatRoom.getMemberList());
    }

    /** Leaves the room in the background behind a progress dialog. */
    void leaveChatRoom() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在退出聊天室...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        new Thread(new LeaveChatRoomTask(this)).start();
    }

    /** Views of one member cell. */
    class ChatRoomOptionHolder {
        TextView nameView;
    }

    /** The members' names. */
    class MemberAdapter extends ArrayAdapter<String> {

        MemberAdapter(Context context) {
            // Resource 0 works because getView builds its own cells and never inflates a layout.
            super(context, 0, new ArrayList<String>());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChatRoomOptionHolder holder;
            // A new cell and holder are built only when no recycled view is offered. The holder is
            // stored as the view's tag, so reuse skips this setup.
            if (convertView == null) {
                holder = new ChatRoomOptionHolder();
                holder.nameView = new TextView(getContext());
                holder.nameView.setGravity(Gravity.CENTER);
                holder.nameView.setSingleLine(true);
                // The padding is in pixels, not dp.
                holder.nameView.setPadding(8, 24, 8, 24);
                holder.nameView.setTag(holder);
                // The listener is bound to the holder once per cell, so it stays with the cell
                // when the cell is reused.
                holder.nameView.setOnClickListener(new ChatRoomOptionClickListener(holder));
                convertView = holder.nameView;
            } else {
                holder = (ChatRoomOptionHolder) convertView.getTag();
            }
            // Items are usernames; the cell shows the nick that EaseUserUtils returns for each
            // one.
            holder.nameView.setText(EaseUserUtils.getUserInfo(getItem(position)).getNick());
            return convertView;
        }
    }
}
