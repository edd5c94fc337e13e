/**
 * Stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's UI module, not served): plain
 * Android views over the in-memory EMClient stand-in; builds its views in code.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chat with one user, group or chat room (arguments "userId" and "chatType" 1/2/3; an optional
 * "forward_msg_id" names a text message to send on): the messages, a text box and a send button.
 */
public class EaseChatFragment extends EaseBaseFragment implements EMMessageListener {

    protected Bundle fragmentArgs;
    protected int chatType;
    protected String toChatUsername;
    protected EMConversation conversation;
    protected ListView messageListView;
    protected EditText inputView;
    protected Button sendButton;
    private final List<EMMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(context);
        root.addView(titleBar);
        messageListView = new ListView(context);
        messageListView.setDivider(null);
        root.addView(messageListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputView = new EditText(context);
        inputRow.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText("发送");
        inputRow.addView(sendButton);
        root.addView(inputRow);
        return root;
    }

    @Override
    protected void initView() {
        fragmentArgs = getArguments() == null ? new Bundle() : getArguments();
        chatType = fragmentArgs.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = fragmentArgs.getString(EaseConstant.EXTRA_USER_ID);
    }

    @Override
    protected void setUpView() {
        titleBar.setTitle(titleOf());
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString();
                if (!TextUtils.isEmpty(text.trim())) {
                    inputView.setText("");
                    sendTextMessage(text);
                }
            }
        });
        messageListView.setAdapter(adapter);
        if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            EMClient.getInstance().chatroomManager().joinChatRoom(toChatUsername, new EMValueCallBack<EMChatRoom>() {
                @Override
                public void onSuccess(EMChatRoom room) {
                    onConversationInit();
                }

                @Override
                public void onError(int error, String errorMsg) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        } else {
            onConversationInit();
        }
    }

    private String titleOf() {
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            return group != null ? group.getGroupName() : toChatUsername;
        }
        if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(toChatUsername);
            return room != null ? room.getName() : toChatUsername;
        }
        return EaseUserUtils.getUserInfo(toChatUsername).getNick();
    }

    /** Opens the conversation, marks it read, shows it and sends on a forwarded message. */
    protected void onConversationInit() {
        EMConversation.EMConversationType type = chatType == EaseConstant.CHATTYPE_GROUP
                ? EMConversation.EMConversationType.GroupChat
                : chatType == EaseConstant.CHATTYPE_CHATROOM
                ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        refreshMessages();
        String forwardId = fragmentArgs.getString("forward_msg_id");
        EMMessage forward = forwardId == null ? null : EMClient.getInstance().chatManager().getMessage(forwardId);
        // Only a text message is forwarded in this stub, so forwarding an image sends nothing,
        // whereas EaseUI also forwards image messages.
        if (forward != null && forward.getBody() instanceof EMTextMessageBody) {
            sendTextMessage(((EMTextMessageBody) forward.getBody()).getMessage());
        }
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshMessages();
    }

    /** Shows the conversation's messages again, marked read (on the main thread). */
    protected void refreshMessages() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (conversation == null) {
                    conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
                }
                messages.clear();
                if (conversation != null) {
                    conversation.markAllMessagesAsRead();
                    messages.addAll(conversation.getAllMessages());
                }
                adapter.notifyDataSetChanged();
                if (messageListView != null && !messages.isEmpty()) {
                    messageListView.setSelection(messages.size() - 1);
                }
            }
        });
    }

    /** Closes the chat (leaving a chat room). */
    public void onBackPressed() {
        if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(toChatUsername);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        if (conversation != null) {
            refreshMessages();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    private void refreshIfMine(List<EMMessage> list) {
        for (EMMessage message : list) {
            if (message.conversationId() != null && message.conversationId().equals(toChatUsername)) {
                refreshMessages();
                return;
            }
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        refreshIfMine(list);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
        refreshIfMine(list);
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
        refreshIfMine(list);
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        refreshIfMine(Collections.singletonList(message));
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
            TextView bubble;
            if (row == null) {
                row = new LinearLayout(context);
                row.setPadding(pad, pad / 2, pad, pad / 2);
                bubble = new TextView(context);
                bubble.setPadding(pad, pad, pad, pad);
                row.addView(bubble);
            } else {
                bubble = (TextView) row.getChildAt(0);
            }
            EMMessage message = getItem(position);
            boolean mine = message.direct() == EMMessage.Direct.SEND;
            row.setGravity(mine ? Gravity.END : Gravity.START);
            bubble.setBackgroundColor(mine ? Color.rgb(200, 230, 201) : Color.rgb(235, 235, 235));
            // In this stub, any body other than text shows only as its type in brackets, such as
            // "[IMAGE]", whereas EaseUI draws image, voice, video, location and file messages in
            // their own rows.
            String text = message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "[" + message.getType() + "]";
            bubble.setText(mine || chatType == EaseConstant.CHATTYPE_SINGLE ? text
                    : EaseUserUtils.getUserInfo(message.getFrom()).getNick() + ": " + text);
            return row;
        }
    }
}
