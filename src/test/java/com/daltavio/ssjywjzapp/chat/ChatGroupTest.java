/*
 * Runs group and chat-room flows through the IM client from the signed-in user's screens. The
 * group test creates a group with the peer from the groups screen, renames it, removes the peer
 * into the group blacklist and unblocks them, then has the user leave a group the peer owns. The
 * chat-room test has the peer create a room, opens it by id, checks the user joined, and leaves
 * through the room details. Results between separately built activities are passed by hand with
 * returnResult, and each asynchronous step is polled with runUntil.
 */
package com.daltavio.ssjywjzapp.chat;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.fragment.ContactListFragment;
import com.daltavio.ssjywjzapp.fragment.MainActivity;
import com.daltavio.ssjywjzapp.ui.ChatActivity;
import com.daltavio.ssjywjzapp.ui.ChatRoomDetailsActivity;
import com.daltavio.ssjywjzapp.ui.EditActivity;
import com.daltavio.ssjywjzapp.ui.ExitGroupDialog;
import com.daltavio.ssjywjzapp.ui.GroupBlacklistActivity;
import com.daltavio.ssjywjzapp.ui.GroupDetailsActivity;
import com.daltavio.ssjywjzapp.ui.GroupPickContactsActivity;
import com.daltavio.ssjywjzapp.ui.GroupsActivity;
import com.daltavio.ssjywjzapp.ui.NewGroupActivity;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Groups and chat rooms: a group is created, renamed, a member blocked and unblocked, a group
 * left; a chat room is joined and left.
 */
public class ChatGroupTest extends ChatTestBase {

    @Test
    public void groupIsCreatedRenamedBlocksAndIsLeft() throws Exception {
        // The peer has to be a contact so that they appear in the member pick list.
        EMClient.getInstance().contactManager().addContact(PEER, "");
        MainActivity main = mainOnTab(R.id.btn_address_list);
        ContactListFragment contacts = tab(main, ContactListFragment.class);
        runUntil(() -> texts(contacts.listView).contains("李爸爸"), 3000);
        contacts.getView().findViewById(R.id.group_item).performClick();
        // The controller is kept so the groups screen can later be paused and resumed, which
        // reloads its list once the new group exists.
        ActivityController<GroupsActivity> groupsScreen = Robolectric.buildActivity(GroupsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        GroupsActivity groups = groupsScreen.get();
        ListView groupList = groups.findViewById(R.id.list);
        // Row 1 of the groups list opens the new-group screen.
        groupList.performItemClick(null, 1, 1);
        NewGroupActivity newGroup = next(groups, NewGroupActivity.class);
        ((EditText) newGroup.findViewById(R.id.edit_group_name)).setText("三年级家长群");
        newGroup.save(null);
        GroupPickContactsActivity pick = next(newGroup, GroupPickContactsActivity.class);
        ListView pickList = pick.findViewById(R.id.list);
        // Only the peer's row ends up checked and every other row is unchecked, so the group gets
        // exactly one invited member.
        for (int i = 0; i < pickList.getCount(); i++) {
            pickList.setItemChecked(i, "李爸爸".equals(pickList.getItemAtPosition(i)));
        }
        pick.save(null);
        // The pick screen's result goes to the new-group screen, which creates the group and then
        // finishes; finishing is the signal that creation is done.
        returnResult(newGroup, pick);
        runUntil(newGroup::isFinishing, 3000);
        // Pausing and resuming makes the groups screen reload, so the new group's row is there to
        // click.
        groupsScreen.pause().resume();
        clickRow(groupList, "三年级家长群");

        ChatActivity chat = next(groups, ChatActivity.class);
        clickTitleBarButton(chat.findViewById(R.id.container));
        GroupDetailsActivity details = next(chat, GroupDetailsActivity.class);
        // For a group chat the chat's userId holds the group id; two members are expected, the
        // user and the peer.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(chat.userId);
        assertEquals(2, group.getMembers().size());
        details.findViewById(R.id.rl_change_group_name).performClick();
        EditActivity edit = next(details, EditActivity.class);
        ((EditText) edit.findViewById(R.id.edittext)).setText("三年级二班家长群");
        edit.save(null);
        // The rename result is handed back to the details screen; the name label then shows the
        // new name followed by the member count in brackets.
        returnResult(details, edit);
        runUntil(() -> texts(details.findViewById(R.id.group_name)).startsWith("三年级二班家长群(2)"), 3000);
        assertEquals("三年级二班家长群", group.getGroupName());
        assertTrue(texts(details.findViewById(R.id.group_name)).startsWith("三年级二班家长群(2)"));

        GridView members = details.findViewById(R.id.gridview);
        // Both calls build a fresh cell from the adapter, so whatever the long press changes has
        // to live outside that view for the following click to remove member 1.
        members.getAdapter().getView(1, null, members).performLongClick();
        members.getAdapter().getView(1, null, members).performClick();
        runUntil(() -> group.getMembers().size() == 1, 3000);
        // The removed member was the peer, leaving only the signed-in user.
        assertEquals(Collections.singletonList(ME), group.getMembers());
        details.findViewById(R.id.rl_blacklist).performClick();
        GroupBlacklistActivity blacklist = next(details, GroupBlacklistActivity.class);
        ListView blocked = blacklist.findViewById(R.id.list);
        // The blacklist adapter can still be null before its data arrives, so it is checked before
        // its count.
        runUntil(() -> blocked.getAdapter() != null && blocked.getAdapter().getCount() == 1, 3000);
        blacklist.onContextItemSelected(menuItem(R.id.remove, blocked, "李爸爸"));
        runUntil(() -> blocked.getAdapter().getCount() == 0, 3000);
        // After removal from the list the server's blocked-user list for the group must be empty
        // as well.
        assertTrue(EMClient.getInstance().groupManager().getBlockedUsers(group.getGroupId()).isEmpty());

        // A member leaves a group another user owns.
        String[] peerGroup = new String[1];
        // The one-element array lets the lambda hand the new group id out; the peer creates it
        // with the user as member, so the user is a member, not the owner.
        as(PEER, () -> peerGroup[0] = create("班委会", ME));
        GroupDetailsActivity memberDetails = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", peerGroup[0])).setup().get();
        // The exit button only becomes visible once the details have loaded.
        runUntil(() -> memberDetails.findViewById(R.id.btn_exit_grp).getVisibility() == View.VISIBLE, 3000);
        memberDetails.findViewById(R.id.btn_exit_grp).performClick();
        ExitGroupDialog exit = next(memberDetails, ExitGroupDialog.class);
        exit.findViewById(R.id.btn_exit).performClick();
        // The dialog's result is returned to the details screen, which leaves the group and
        // finishes; afterwards the client no longer knows the group.
        returnResult(memberDetails, exit);
        runUntil(memberDetails::isFinishing, 3000);
        assertNull(EMClient.getInstance().groupManager().getGroup(peerGroup[0]));
    }

    @Test
    public void chatRoomIsJoinedAndLeft() throws Exception {
        EMChatRoom[] room = new EMChatRoom[1];
        as(PEER, () -> {
            try {
                // The peer creates a room with room for up to 50 members.
                room[0] = EMClient.getInstance().chatroomManager().createChatRoom("家长交流室", "", "", 50, null);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Opening the chat by room id with chat type 3 joins the room, as the membership check on
        // the next line confirms.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("chatType", 3).putExtra("userId", room[0].getId())).setup().get();
        assertTrue(room[0].getMemberList().contains(ME));
        clickTitleBarButton(chat.findViewById(R.id.container));
        ChatRoomDetailsActivity details = next(chat, ChatRoomDetailsActivity.class);
        assertTrue(texts(details.findViewById(android.R.id.content)).contains("家长交流室"));
        details.findViewById(R.id.btn_exit_grp).performClick();
        // The leave confirmation is accepted by the text of the platform's OK string, so the check
        // does not depend on the app's language.
        clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), details.getString(android.R.string.ok));
        runUntil(details::isFinishing, 3000);
        assertFalse(room[0].getMemberList().contains(ME));
        // Leaving from the details also finishes the chat screen underneath it.
        assertTrue(chat.isFinishing());
    }

    /**
     * Creates a group with one invited member and returns its id; checked exceptions become
     * AssertionError so it can be used inside lambdas.
     */
    private static String create(String name, String member) {
        try {
            return EMClient.getInstance().groupManager().createGroup(name, "", new String[]{member}, "", null).getGroupId();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
