/**
 * Stand-in for the Easemob (Hyphenate) IM SDK (com.hyphenate.chat, not served): the IM server
 * can't be had, so EMClient keeps users, contacts, groups, rooms and messages in memory.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** All chat rooms of the in-memory service and who is in them. */
public class EMChatRoomManager {

    private final EMClient client;
    private final Map<String, EMChatRoom> rooms = new LinkedHashMap<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    /** Creates a room owned (and joined) by the signed-in user, with the given members. */
    public EMChatRoom createChatRoom(String subject, String description, String welcomeMessage,
            int maxUserCount, List<String> members) throws HyphenateException {
        synchronized (client) {
            String me = client.requireUser();
            if (TextUtils.isEmpty(subject)) {
                throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "room name is empty");
            }
            EMChatRoom room = new EMChatRoom(String.valueOf(EMGroupManager.NEXT_ID.incrementAndGet()), subject,
                    description, me, maxUserCount);
            room.members.add(me);
            if (members != null) {
                for (String member : members) {
                    if (!TextUtils.isEmpty(member) && !room.members.contains(member)) {
                        room.members.add(member);
                    }
                }
            }
            rooms.put(room.getId(), room);
            return room;
        }
    }

    public EMChatRoom getChatRoom(String roomId) {
        synchronized (client) {
            return rooms.get(roomId);
        }
    }

    public List<EMChatRoom> getAllChatRooms() {
        synchronized (client) {
            return new ArrayList<>(rooms.values());
        }
    }

    /** Adds the signed-in user to the room and passes the room to callback. */
    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        EMChatRoom room;
        int error = 0;
        synchronized (client) {
            room = rooms.get(roomId);
            if (!client.isLoggedInBefore()) {
                error = EMError.USER_NOT_LOGIN;
            } else if (room == null) {
                error = EMError.CHATROOM_INVALID_ID;
            } else if (!room.members.contains(client.getCurrentUser())) {
                if (room.getMaxUsers() > 0 && room.members.size() >= room.getMaxUsers()) {
                    error = EMError.GENERAL_ERROR;
                } else {
                    room.members.add(client.getCurrentUser());
                }
            }
        }
        if (callback == null) {
            return;
        }
        if (error != 0) {
            callback.onError(error, "can't join chat room " + roomId);
        } else {
            callback.onSuccess(room);
        }
    }

    /** Takes the signed-in user out of the room (its owner stays unless the options allow). */
    public void leaveChatRoom(String roomId) {
        synchronized (client) {
            EMChatRoom room = rooms.get(roomId);
            String me = client.getCurrentUser();
            if (room == null || (me.equals(room.getOwner())
                    && !client.getOptions().isChatroomOwnerLeaveAllowed())) {
                return;
            }
            room.members.remove(me);
        }
    }

    public EMChatRoom fetchChatRoomFromServer(String roomId) throws HyphenateException {
        return fetchChatRoomFromServer(roomId, false);
    }

    /**
     * fetchMembers is ignored: the room returned always carries its whole member list, while the
     * SDK fetches the members only when it is true.
     */
    public EMChatRoom fetchChatRoomFromServer(String roomId, boolean fetchMembers)
            throws HyphenateException {
        synchronized (client) {
            client.requireUser();
            EMChatRoom room = rooms.get(roomId);
            if (room == null) {
                throw new HyphenateException(EMError.CHATROOM_INVALID_ID, "no chat room " + roomId);
            }
            return room;
        }
    }
}
