/**
 * Stand-in for the Easemob (Hyphenate) IM SDK (com.hyphenate.chat, not served): the IM server
 * can't be had, so EMClient keeps users, contacts, groups, rooms and messages in memory.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A group as the in-memory IM service holds it; changed only through EMGroupManager. */
public class EMGroup {

    private final String groupId;
    String groupName;
    final String description;
    final String owner;
    final boolean isPublic;
    final boolean memberCanInvite;
    final int maxUsers;
    /** Owner first, then the other members in joining order. */
    final List<String> members = new ArrayList<>();
    final List<String> blockedUsers = new ArrayList<>();
    final Set<String> msgBlockedBy = new HashSet<>();

    EMGroup(String groupId, String groupName, String description, String owner,
            EMGroupManager.EMGroupOptions options) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        EMGroupManager.EMGroupStyle style = options.style;
        this.isPublic = style == EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin
                || style == EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval;
        this.memberCanInvite = style != EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
        this.maxUsers = options.maxUsers;
        members.add(owner);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        synchronized (EMClient.getInstance()) {
            return groupName;
        }
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    /** All members, the owner included. */
    public List<String> getMembers() {
        synchronized (EMClient.getInstance()) {
            return new ArrayList<>(members);
        }
    }

    public int getAffiliationsCount() {
        synchronized (EMClient.getInstance()) {
            return members.size();
        }
    }

    public int getMaxUserCount() {
        return maxUsers;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean isMemberAllowToInvite() {
        return memberCanInvite;
    }

    /** Whether the signed-in user has blocked this group's messages. */
    public boolean isMsgBlocked() {
        synchronized (EMClient.getInstance()) {
            return msgBlockedBy.contains(EMClient.getInstance().getCurrentUser());
        }
    }

    @Override
    public String toString() {
        return getGroupName();
    }
}
