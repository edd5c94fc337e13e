/*
 * Wraps one private preferences file, opened through the application context, so a ServerSettings
 * built from an Activity keeps no reference to that Activity. Every switch defaults to true when
 * it has never been set, so on a fresh install all of them are on; the two server addresses
 * default to null. Writes go through apply, which updates the in-memory values at once and saves
 * in the background. AppCache shares one instance.
 */
package com.daltavio.ssjywjzapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat settings the user switches (notification, sound, vibrate, speaker, group and chat-room
 * options) and the REST / IM server addresses, kept in SharedPreferences.
 */
public class ServerSettings {

    /**
     * The file name; changing it would lose every saved setting.
     */
    private static final String PREFS = "server_settings";

    private final SharedPreferences prefs;

    public ServerSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void put(String key, boolean value) {
        // apply() reports no failed save, but the new value can be read at once through prefs.
        prefs.edit().putBoolean(key, value).apply();
    }

    /** The REST server address the user set, or null. */
    public String getRestServer() {
        // Null means the user set none, and the caller picks the fallback.
        return prefs.getString("rest_server", null);
    }

    public void setRestServer(String server) {
        // Passing null clears the key, so getRestServer returns null again.
        prefs.edit().putString("rest_server", server).apply();
    }

    /** The IM server address the user set, or null. */
    public String getImServer() {
        return prefs.getString("im_server", null);
    }

    public void setImServer(String server) {
        // Null clears the key, as for the REST server.
        prefs.edit().putString("im_server", server).apply();
    }

    public boolean isNotificationEnabled() {
        return prefs.getBoolean("notification", true);
    }

    public void setNotificationEnabled(boolean enabled) {
        put("notification", enabled);
    }

    public boolean isSoundEnabled() {
        return prefs.getBoolean("sound", true);
    }

    public void setSoundEnabled(boolean enabled) {
        put("sound", enabled);
    }

    public boolean isVibrateEnabled() {
        return prefs.getBoolean("vibrate", true);
    }

    public void setVibrateEnabled(boolean enabled) {
        put("vibrate", enabled);
    }

    public boolean isSpeakerEnabled() {
        return prefs.getBoolean("speaker", true);
    }

    public void setSpeakerEnabled(boolean enabled) {
        put("speaker", enabled);
    }

    public boolean isChatroomOwnerLeaveAllowed() {
        return prefs.getBoolean("chatroom_owner_leave", true);
    }

    public void setChatroomOwnerLeaveAllowed(boolean allowed) {
        put("chatroom_owner_leave", allowed);
    }

    public boolean isDeleteMessagesOnExitGroup() {
        return prefs.getBoolean("delete_msg_on_exit_group", true);
    }

    public void setDeleteMessagesOnExitGroup(boolean delete) {
        put("delete_msg_on_exit_group", delete);
    }

    public boolean isAutoAcceptGroupInvitation() {
        return prefs.getBoolean("auto_accept_group_invitation", true);
    }

    public void setAutoAcceptGroupInvitation(boolean accept) {
        put("auto_accept_group_invitation", accept);
    }
}
