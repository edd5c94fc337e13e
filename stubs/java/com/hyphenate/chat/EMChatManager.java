/**
 * Stand-in for the Easemob (Hyphenate) IM SDK (com.hyphenate.chat, not served): the IM server
 * can't be had, so EMClient keeps users, contacts, groups, rooms and messages in memory.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Conversations of every user and message delivery between them. */
public class EMChatManager {

    private final EMClient client;
    /** user name -> (conversation id -> conversation). */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    private Map<String, EMConversation> of(String user) {
        Map<String, EMConversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        return map;
    }

    private EMConversation conversation(String user, String id, EMConversation.EMConversationType type) {
        Map<String, EMConversation> map = of(user);
        EMConversation conversation = map.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            map.put(id, conversation);
        }
        return conversation;
    }

    /** The signed-in user's conversations by id (empty when nobody is signed in). */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (client) {
            if (!client.isLoggedInBefore()) {
                return new LinkedHashMap<>();
            }
            return new LinkedHashMap<>(of(client.getCurrentUser()));
        }
    }

    /** Conversations live in memory already; this only makes sure the user's set exists. */
    public void loadAllConversations() {
        synchronized (client) {
            if (client.isLoggedInBefore()) {
                of(client.getCurrentUser());
            }
        }
    }

    public EMConversation getConversation(String id) {
        synchronized (client) {
            return client.isLoggedInBefore() ? of(client.getCurrentUser()).get(id) : null;
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type,
            boolean createIfNotExists) {
        synchronized (client) {
            EMConversation existing = getConversation(id);
            if (existing != null || !createIfNotExists || !client.isLoggedInBefore()) {
                return existing;
            }
            return conversation(client.getCurrentUser(), id, type);
        }
    }

    /**
     * The deleteMessages flag is ignored, and the whole conversation is dropped either way; the
     * SDK keeps the stored messages when the flag is false.
     */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        synchronized (client) {
            return client.isLoggedInBefore() && of(client.getCurrentUser()).remove(id) != null;
        }
    }

    /** Unread messages over all of the signed-in user's conversations. */
    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void markAllConversationsAsRead() {
        for (EMConversation conversation : getAllConversations().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    /** A message of the signed-in user's conversations by id, or null. */
    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : getAllConversations().values()) {
            EMMessage message = conversation.getMessage(msgId, false);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /**
     * Sends a message from the signed-in user: it is added to the sender's conversation and an
     * unread copy to each receiver's: the peer (the send fails if they blacklisted the sender),
     * or the other members of the room, or of the group unless they blocked its messages. Then
     * the message's status callback and the message listeners (onMessageDelivered) are told.
     */
    public void sendMessage(EMMessage message) {
        int error = 0;
        String reason = null;
        synchronized (client) {
            String me = client.isLoggedInBefore() ? client.getCurrentUser() : null;
            List<String> receivers = new ArrayList<>();
            if (me == null) {
                error = EMError.USER_NOT_LOGIN;
                reason = "not logged in";
            } else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                EMGroup group = client.groupManager().getGroup(message.getTo());
                if (group == null || !group.members.contains(me)) {
                    error = EMError.GROUP_NOT_JOINED;
                    reason = "not a member of group " + message.getTo();
                } else {
                    receivers.addAll(group.members);
                    receivers.removeAll(group.msgBlockedBy);
                }
            } else if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                EMChatRoom room = client.chatroomManager().getChatRoom(message.getTo());
                if (room == null || !room.members.contains(me)) {
                    error = EMError.CHATROOM_NOT_JOINED;
                    reason = "not a member of chat room " + message.getTo();
                } else {
                    receivers.addAll(room.members);
                }
            } else if (message.getTo() == null || message.getTo().isEmpty()) {
                error = EMError.INVALID_USER_NAME;
                reason = "no receiver";
            } else if (client.contactManager().isBlocked(message.getTo(), me)) {
                error = EMError.USER_PERMISSION_DENIED;
                reason = message.getTo() + " has blacklisted you";
            } else {
                receivers.add(message.getTo());
            }
            if (error == 0) {
                message.setFrom(me);
                message.setStatus(EMMessage.Status.SUCCESS);
                EMConversation.EMConversationType type = EMConversation.typeOf(message.getChatType());
                conversation(me, message.getTo(), type).appendMessage(message);
                for (String receiver : receivers) {
                    if (!receiver.equals(me)) {
                        // The copy is only stored, and no listener is told onMessageReceived for
                        // it. In the SDK, a receiver's message listeners hear of each message that
                        // arrives.
                        EMMessage copy = message.receivedCopy();
                        conversation(receiver, copy.conversationId(), type).appendMessage(copy);
                    }
                }
            } else {
                message.setStatus(EMMessage.Status.FAIL);
            }
        }
        EMCallBack callback = message.getMessageStatusCallback();
        if (error != 0) {
            if (callback != null) {
                callback.onError(error, reason);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        // In the SDK, sending returns at once, the status callback runs later on an SDK thread,
        // and onMessageDelivered waits for the receiver's delivery receipt. In this stub, both run
        // synchronously on the caller's thread right after the send.
        List<EMMessage> sent = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageDelivered(sent);
        }
    }
}
