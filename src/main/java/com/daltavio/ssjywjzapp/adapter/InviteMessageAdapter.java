/*
 * Adapts a list of InviteMessage to two-line rows built from the platform's simple_list_item_2
 * layout, so the resource id given to the constructor is passed to ArrayAdapter but is not used to
 * inflate rows here. The first line shows the sender's nick as EaseUserUtils resolves it. The
 * second line is a status phrase from statusText, followed by a full-width colon and the reason
 * when a reason is present.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.domain.InviteMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.List;

/**
 * Rows of the received friend and group invitations: who sent it, and what became of it with the
 * sender's reason.
 */
public class InviteMessageAdapter extends ArrayAdapter<InviteMessage> {

    private final LayoutInflater inflater;

    public InviteMessageAdapter(Context context, int resource, List<InviteMessage> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated only when the list has no recycled row; a recycled row keeps its views and
            // just gets new text below.
            view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        InviteMessage msg = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(EaseUserUtils.getUserInfo(msg.getFrom()).getNick());
        String text = statusText(msg);
        if (!TextUtils.isEmpty(msg.getReason())) {
            // For example, a BEINVITED message with reason hi shows the request phrase, the colon
            // and hi.
            text += "：" + msg.getReason();
        }
        ((TextView) view.findViewById(android.R.id.text2)).setText(text);
        return view;
    }

    private static String statusText(InviteMessage msg) {
        // A switch on a null enum would throw, so a null status gives an empty phrase instead.
        if (msg.getStatus() == null) {
            return "";
        }
        switch (msg.getStatus()) {
            case BEINVITED:
                return "请求加你为好友";
            case BEAGREED:
                return "同意了你的好友请求";
            case BEREFUSED:
                return "拒绝了你的好友请求";
            case AGREED:
                return "已同意";
            case REFUSED:
                return "已拒绝";
            case GROUPINVITATION:
                // Only group invitations name the group.
                return "邀请你加入群聊 " + msg.getGroupName();
            // Any other status shows no phrase, only the reason if there is one.
            default:
                return "";
        }
    }
}
