/**
 * Stand-in for the Easemob (Hyphenate) IM SDK (com.hyphenate.chat, not served): the IM server
 * can't be had, so EMClient keeps users, contacts, groups, rooms and messages in memory.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/** All groups of the in-memory service; the signed-in user sees those they are a member of. */
public class EMGroupManager {

    /** Who may join and who may invite. */
    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite,
        EMGroupStylePrivateMemberCanInvite,
        EMGroupStylePublicJoinNeedApproval,
        EMGroupStylePublicOpenJoin
    }

    /** Settings of a group to create. */
    public static class EMGroupOptions {
        public int maxUsers = 200;
        public EMGroupStyle style = EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
    }

    /** Ids of groups and chat rooms: one sequence, as a conversation is found by its id alone. */
    static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    /** The group by id when the signed-in user is a member, else null. */
    public EMGroup getGroup(String groupId) {
        synchronized (client) {
            EMGroup group = groups.get(groupId);
            return group != null && group.members.contains(client.getCurrentUser()) ? group : null;
        }
    }

    /** Groups the signed-in user is a member of. */
    public List<EMGroup> getAllGroups() {
        synchronized (client) {
            List<EMGroup> result = new ArrayList<>();
            for (EMGroup group : groups.values()) {
                if (group.members.contains(client.getCurrentUser())) {
                    result.add(group);
                }
            }
            return result;
        }
    }

    /** Groups live in memory already; nothing to load. */
    public void loadAllGroups() {
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        client.requireUser();
        return getAllGroups();
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        synchronized (client) {
            client.requireUser();
            EMGroup group = groups.get(groupId);
            if (group == null) {
                throw new HyphenateException(EMError.GROUP_INVALID_ID, "no group " + groupId);
            }
            return group;
        }
    }

    private EMGroup memberGroup(String groupId) throws HyphenateException {
        EMGroup group = getGroupFromServer(groupId);
        if (!group.members.contains(client.getCurrentUser())) {
            throw new HyphenateException(EMError.GROUP_NOT_JOINED, "not a member of " + groupId);
        }
        return group;
    }

    private EMGroup ownedGroup(String groupId) throws HyphenateException {
        EMGroup group = memberGroup(groupId);
        if (!group.getOwner().equals(client.getCurrentUser())) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "only the owner may do this");
        }
        return group;
    }

    /**
     * Creates a group owned by the signed-in user with the given members (up to maxUsers), then
     * tells the listeners of each member joined (onMemberJoined).
     */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
            EMGroupOptions option) throws HyphenateException {
        EMGroup group;
        List<String> joined = new ArrayList<>();
        synchronized (client) {
            String me = client.requireUser();
            if (TextUtils.isEmpty(groupName)) {
                throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "group name is empty");
            }
            group = new EMGroup(String.valueOf(NEXT_ID.incrementAndGet()), groupName, desc, me,
                    option == null ? new EMGroupOptions() : option);
            if (allMembers != null) {
                for (String member : allMembers) {
                    if (!TextUtils.isEmpty(member) && !group.members.contains(member)
                            && group.members.size() < group.maxUsers) {
                        group.members.add(member);
                        joined.add(member);
                    }
                }
            }
            groups.put(group.getGroupId(), group);
        }
        for (String member : joined) {
            for (EMGroupChangeListener listener : listeners) {
                listener.onMemberJoined(group.getGroupId(), member);
            }
        }
        return group;
    }

    /** Adds members (owner, or any member where members may invite). */
    public void addUsersToGroup(String groupId, String[] newMembers) throws HyphenateException {
        List<String> joined = new ArrayList<>();
        synchronized (client) {
            EMGroup group = memberGroup(groupId);
            if (!group.isMemberAllowToInvite() && !group.getOwner().equals(client.getCurrentUser())) {
                throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "only the owner may invite");
            }
            for (String member : newMembers) {
                if (!TextUtils.isEmpty(member) && !group.members.contains(member)
                        && group.members.size() < group.maxUsers) {
                    group.members.add(member);
                    group.blockedUsers.remove(member);
                    joined.add(member);
                }
            }
        }
        for (String member : joined) {
            for (EMGroupChangeListener listener : listeners) {
                listener.onMemberJoined(groupId, member);
            }
        }
    }

    /**
     * A page of the public groups (cursor: null for the first page, else the cursor the last page
     * returned; "" comes back after the last page).
     */
    public EMCursorResult<EMGroupInfo> getPublicGroupsFromServer(int pageSize, String cursor)
            throws HyphenateException {
        synchronized (client) {
            client.requireUser();
            List<EMGroupInfo> all = new ArrayList<>();
            for (EMGroup group : groups.values()) {
                if (group.isPublic()) {
                    all.add(new EMGroupInfo(group.getGroupId(), group.getGroupName()));
                }
            }
            int from = TextUtils.isEmpty(cursor) ? 0 : Integer.parseInt(cursor);
            int to = Math.min(all.size(), from + Math.max(pageSize, 1));
            List<EMGroupInfo> page = new ArrayList<>(all.subList(Math.min(from, to), to));
            return new EMCursorResult<>(page, to < all.size() ? String.valueOf(to) : "");
        }
    }

    /** The signed-in user joins a public group (approval taken as given) unless it barred them. */
    public void joinGroup(String groupId) throws HyphenateException {
        String me;
        synchronized (client) {
            EMGroup group = getGroupFromServer(groupId);
            me = client.getCurrentUser();
            if (group.members.contains(me)) {
                throw new HyphenateException(EMError.GROUP_ALREADY_JOINED, "already a member of " + groupId);
            }
            if (group.blockedUsers.contains(me) || !group.isPublic() || group.members.size() >= group.maxUsers) {
                throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "can't join " + groupId);
            }
            group.members.add(me);
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onMemberJoined(groupId, me);
        }
    }

    /** The signed-in member leaves (the owner can't: they destroy the group instead). */
    public void leaveGroup(String groupId) throws HyphenateException {
        String me;
        synchronized (client) {
            EMGroup group = memberGroup(groupId);
            me = client.getCurrentUser();
            if (group.getOwner().equals(me)) {
                throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "the owner can't leave");
            }
            group.members.remove(me);
            group.msgBlockedBy.remove(me);
            if (client.getOptions().isDeleteMessagesAsExitGroup()) {
                client.chatManager().deleteConversation(groupId, true);
            }
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onMemberExited(groupId, me);
        }
    }

    /** The owner removes the group; listeners are told (onGroupDestroyed). */
    public void destroyGroup(String groupId) throws HyphenateException {
        EMGroup group;
        synchronized (client) {
            group = ownedGroup(groupId);
            groups.remove(groupId);
            if (client.getOptions().isDeleteMessagesAsExitGroup()) {
                client.chatManager().deleteConversation(groupId, true);
            }
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onGroupDestroyed(groupId, group.getGroupName());
        }
    }

    /** The owner renames the group. */
    public void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        synchronized (client) {
            if (TextUtils.isEmpty(changedGroupName)) {
                throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "group name is empty");
            }
            ownedGroup(groupId).groupName = changedGroupName;
        }
    }

    /** The owner removes username from the group and bars them from rejoining. */
    public void blockUser(String groupId, String username) throws HyphenateException {
        synchronized (client) {
            EMGroup group = ownedGroup(groupId);
            if (group.getOwner().equals(username)) {
                throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "can't block the owner");
            }
            group.members.remove(username);
            if (!group.blockedUsers.contains(username)) {
                group.blockedUsers.add(username);
            }
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onMemberExited(groupId, username);
        }
    }

    public void unblockUser(String groupId, String username) throws HyphenateException {
        synchronized (client) {
            ownedGroup(groupId).blockedUsers.remove(username);
        }
    }

    public List<String> getBlockedUsers(String groupId) throws HyphenateException {
        synchronized (client) {
            return new ArrayList<>(ownedGroup(groupId).blockedUsers);
        }
    }

    /** The signed-in member stops (block) or resumes (unblock) receiving the group's messages. */
    public void blockGroupMessage(String groupId) throws HyphenateException {
        synchronized (client) {
            memberGroup(groupId).msgBlockedBy.add(client.getCurrentUser());
        }
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        synchronized (client) {
            memberGroup(groupId).msgBlockedBy.remove(client.getCurrentUser());
        }
    }
}
