/**
 * Stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's UI module, not served): plain
 * Android views over the in-memory EMClient stand-in; builds its views in code.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List of conversations: each row shows the peer (user nick, group or room name), the last
 * message and the unread count. Shows the given list, filtered by the last filter text.
 */
public class EaseConversationList extends ListView {

    private List<EMConversation> source = new ArrayList<>();
    private final List<EMConversation> shown = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();
    private String query = "";

    public EaseConversationList(Context context) {
        this(context, null);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public EaseConversationList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows conversationList (kept by reference: later changes show on refresh()). */
    public void init(List<EMConversation> conversationList) {
        source = conversationList;
        setAdapter(adapter);
        refresh();
    }

    public EMConversation getItem(int position) {
        return shown.get(position);
    }

    public void refresh() {
        shown.clear();
        for (EMConversation conversation : source) {
            if (query.isEmpty() || nameOf(conversation).toLowerCase().contains(query)) {
                shown.add(conversation);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Shows only the conversations whose name contains str (case ignored). */
    public void filter(CharSequence str) {
        query = str == null ? "" : str.toString().trim().toLowerCase();
        refresh();
    }

    private static String nameOf(EMConversation conversation) {
        String id = conversation.conversationId();
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
            return group != null ? group.getGroupName() : id;
        }
        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(id);
            return room != null ? room.getName() : id;
        }
        return EaseUserUtils.getUserInfo(id).getNick();
    }

    private static final class Holder {
        ImageView avatar;
        TextView name;
        TextView message;
        TextView unread;
    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = buildRow(holder);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            EMConversation conversation = getItem(position);
            holder.name.setText(nameOf(conversation));
            if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                EaseUserUtils.setUserAvatar(getContext(), conversation.conversationId(), holder.avatar);
            } else {
                holder.avatar.setImageDrawable(EaseUserUtils.defaultAvatar());
            }
            // Non-text messages show as their type in brackets, and no message time is shown. The
            // EaseUI row shows a localized digest of the message and the time of the last message.
            EMMessage last = conversation.getLastMessage();
            holder.message.setText(last == null ? ""
                    : last.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) last.getBody()).getMessage() : "[" + last.getType() + "]");
            int unread = conversation.getUnreadMsgCount();
            holder.unread.setText(String.valueOf(unread));
            holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }

        private View buildRow(Holder holder) {
            Context context = getContext();
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            holder.avatar = new ImageView(context);
            row.addView(holder.avatar, new LinearLayout.LayoutParams(pad * 6, pad * 6));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad * 2, 0, pad, 0);
            holder.name = new TextView(context);
            holder.name.setTypeface(Typeface.DEFAULT_BOLD);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            texts.addView(holder.name);
            holder.message = new TextView(context);
            holder.message.setSingleLine(true);
            holder.message.setTextColor(Color.GRAY);
            texts.addView(holder.message);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            holder.unread = new TextView(context);
            holder.unread.setTextColor(Color.WHITE);
            holder.unread.setBackgroundColor(Color.RED);
            holder.unread.setPadding(pad / 2, 0, pad / 2, 0);
            row.addView(holder.unread);
            return row;
        }
    }
}
