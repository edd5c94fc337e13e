/*
 * Combines two independent stores: invitation rows read from the shared database, and an unread
 * counter kept in a private preferences file. Nothing here changes the counter when rows are read;
 * callers set it explicitly.
 */
package com.daltavio.ssjywjzapp.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.daltavio.ssjywjzapp.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The received invitations (local database) and how many of them are unread.
 */
public class UnreadHelper {

    private final DbHelper helper;
    private final SharedPreferences prefs;

    public UnreadHelper(Context context) {
        helper = DbHelper.getInstance(context);
        // Uses the application context, so holding this object keeps no activity alive.
        prefs = context.getApplicationContext().getSharedPreferences("invite_messages", Context.MODE_PRIVATE);
    }

    /** The saved invitations, newest first. */
    public List<InviteMessage> getMessageList() {
        List<InviteMessage> messages = new ArrayList<InviteMessage>();
        // The index-based getters below depend on this column order, so inserting a column in the
        // middle shifts every read after it.
        Cursor cursor = helper.getReadableDatabase().query(DbHelper.TABLE_INVITE_MESSAGES,
                new String[]{"_id", "username", "groupid", "groupname", "reason", "status", "time"},
                null, null, null, null, "time DESC");
        try {
            while (cursor.moveToNext()) {
                InviteMessage message = new InviteMessage();
                message.setId(cursor.getInt(0));
                message.setFrom(cursor.getString(1));
                message.setGroupId(cursor.getString(2));
                message.setGroupName(cursor.getString(3));
                message.setReason(cursor.getString(4));
                String status = cursor.getString(5);
                // A null status stays null on the message. A stored text that matches no Status
                // constant makes valueOf throw IllegalArgumentException.
                if (status != null) {
                    message.setStatus(InviteMessage.Status.valueOf(status));
                }
                message.setTime(cursor.getLong(6));
                messages.add(message);
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    public int getUnreadCount() {
        // Returns 0 until a count has been set.
        return prefs.getInt("unread_count", 0);
    }

    public void setUnreadCount(int count) {
        // apply writes to disk in the background, but a read made right after already sees the new
        // value in memory.
        prefs.edit().putInt("unread_count", count).apply();
    }
}
