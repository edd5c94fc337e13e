/**
 * Stand-in for the Easemob (Hyphenate) IM SDK (com.hyphenate.chat, not served): the IM server
 * can't be had, so EMClient keeps users, contacts, groups, rooms and messages in memory.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** A chat room as the in-memory IM service holds it; changed only through EMChatRoomManager. */
public class EMChatRoom {

    private final String id;
    private final String name;
    private final String description;
    private final String owner;
    private final int maxUsers;
    final List<String> members = new ArrayList<>();

    EMChatRoom(String id, String name, String description, String owner, int maxUsers) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.owner = owner;
        this.maxUsers = maxUsers;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public int getMaxUsers() {
        return maxUsers;
    }

    public List<String> getMemberList() {
        synchronized (EMClient.getInstance()) {
            return new ArrayList<>(members);
        }
    }

    public int getMemberCount() {
        synchronized (EMClient.getInstance()) {
            return members.size();
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
