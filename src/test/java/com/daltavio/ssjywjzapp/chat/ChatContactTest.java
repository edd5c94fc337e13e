/*
 * Runs the contacts tab end to end against the IM client, starting from the signed-in user that
 * ChatTestBase sets up before each test. One test adds a classmate's parent from a class
 * directory, checks that a second add is refused, then finds that parent by phone and opens their
 * card. The others praise a consultant twice in one day, blacklist a contact and restore them
 * through the profile tab, and open a robot's chat. Screens update asynchronously, so each step is
 * polled with runUntil before it is asserted.
 */
package com.daltavio.ssjywjzapp.chat;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.db.ContactDao;
import com.daltavio.ssjywjzapp.fragment.ContactListFragment;
import com.daltavio.ssjywjzapp.fragment.MainActivity;
import com.daltavio.ssjywjzapp.ui.AddContactActivity;
import com.daltavio.ssjywjzapp.ui.BlacklistActivity;
import com.daltavio.ssjywjzapp.ui.ChatActivity;
import com.daltavio.ssjywjzapp.ui.ConsultantDisActivity;
import com.daltavio.ssjywjzapp.ui.RobotsActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Contacts tab: a class parent is added as a contact and found; a contact is blacklisted and taken
 * out of the blacklist again; a consultant is praised once a day; the robots are listed.
 */
public class ChatContactTest extends ChatTestBase {
    /**
     * Chat name the server must list after the add; its digits are the phone typed into the search
     * box later, which is why that search leaves exactly one row.
     */
    static final String CLASSMATE = "hx13800000003";

    @Test
    public void contactIsAddedAndFound() throws Exception {
        // mainOnTab has already waited 300 ms after the tab click, so the fragment is attached
        // when tab() looks it up.
        MainActivity main = mainOnTab(R.id.btn_address_list);
        ContactListFragment contacts = tab(main, ContactListFragment.class);
        clickTitleBarButton(contacts.getView());
        AddContactActivity search = next(main, AddContactActivity.class);
        assertTrue(texts(search.findViewById(android.R.id.content)).contains("添加好友"));

        // The class directory opens the same screen for one class.
        AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class,
                new Intent().putExtra("classId", "cls-3").putExtra("className", "二年级(1)")).setup().get();
        // Rows come from the adapter's getView, so the indicator's click listener is the one the
        // adapter attached.
        ListView list = add.findViewById(R.id.add_contact_list);
        rowWith(list, "赵小刚的妈妈").findViewById(R.id.indicator).performClick();
        // The add reaches the server asynchronously, so the server's contact list is polled for up
        // to 3000 ms; contactsOf turns checked exceptions into AssertionError so it can sit inside
        // the lambda.
        runUntil(() -> contactsOf().contains(CLASSMATE), 3000);
        assertTrue(contactsOf().contains(CLASSMATE));
        // A second tap on the same row, now a friend, must raise a dialog instead of a second add;
        // the text is compared with the string resource, so the check holds in any locale.
        rowWith(list, "赵小刚的妈妈").findViewById(R.id.indicator).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(add.getString(R.string.This_user_is_already_your_friend)));

        // A condition that is never true just waits the full 300 ms, giving the contact list time
        // to refresh with the new contact before the filter is typed.
        runUntil(() -> false, 300);
        find(contacts.getView(), EditText.class).setText("13800000003");
        assertEquals(1, contacts.listView.getCount());
        // No view and id 0 are passed, so the fragment's item listener has to work from the
        // position alone.
        contacts.listView.performItemClick(null, 0, 0);
        ConsultantDisActivity card = next(main, ConsultantDisActivity.class);
        String shown = texts(card.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("赵妈妈") && shown.contains("13800000003"));
    }

    @Test
    public void consultantIsPraisedOncePerDay() throws Exception {
        // The consultant is made a contact before the main screen is built, so the list loads them
        // on start.
        EMClient.getInstance().contactManager().addContact("hxconsultant1", "");
        MainActivity main = mainOnTab(R.id.btn_address_list);
        ContactListFragment contacts = tab(main, ContactListFragment.class);
        runUntil(() -> texts(contacts.listView).contains("张老师"), 3000);
        clickRow(contacts.listView, "张老师");
        ConsultantDisActivity card = next(main, ConsultantDisActivity.class);
        TextView likes = card.findViewById(R.id.consultantLikedNum);
        // Worked case: the counter starts at 0, the first tap makes it 1, and a second tap on the
        // same day leaves it at 1 and shows the once-a-day toast.
        assertEquals("0", likes.getText().toString());
        card.findViewById(R.id.like).performClick();
        assertEquals("1", likes.getText().toString());
        card.findViewById(R.id.like).performClick();
        assertEquals("1", likes.getText().toString());
        assertEquals("每天只能点赞一次哦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userIsBlacklistedAndRemoved() throws Exception {
        EMClient.getInstance().contactManager().addContact(PEER, "");
        MainActivity main = mainOnTab(R.id.btn_address_list);
        ContactListFragment contacts = tab(main, ContactListFragment.class);
        runUntil(() -> texts(contacts.listView).contains("李爸爸"), 3000);
        // Context item 2 is chosen on the peer's row; the row disappearing is the sign that
        // blacklisting finished.
        contacts.onContextItemSelected(menuItem(2, contacts.listView, "李爸爸"));
        runUntil(() -> !texts(contacts.listView).contains("李爸爸"), 3000);
        // Only the peer was blacklisted, so the client's blacklist holds exactly one name.
        assertEquals(1, EMClient.getInstance().contactManager().getBlackListUsernames().size());

        // The blacklist entry lives on the profile tab; the 300 ms wait lets that tab lay out
        // before its row is clicked.
        main.findViewById(R.id.btn_profile).performClick();
        runUntil(() -> false, 300);
        main.findViewById(R.id.ll_black_list).performClick();
        BlacklistActivity blacklist = next(main, BlacklistActivity.class);
        ListView list = blacklist.findViewById(R.id.list);
        blacklist.onContextItemSelected(menuItem(R.id.remove, list, "李爸爸"));
        runUntil(() -> list.getAdapter().getCount() == 0, 3000);
        assertTrue(EMClient.getInstance().contactManager().getBlackListUsernames().isEmpty());
        // Switching back to the contacts tab and waiting shows the peer again, so removal from the
        // blacklist also restored them as a contact.
        main.findViewById(R.id.btn_address_list).performClick();
        runUntil(() -> false, 300);
        assertTrue(texts(contacts.listView).contains("李爸爸"));
    }

    @Test
    public void robotsAreListed() throws Exception {
        EMClient.getInstance().addRobot("robot-faq", "问答小助手");
        MainActivity main = mainOnTab(R.id.btn_address_list);
        tab(main, ContactListFragment.class).getView().findViewById(R.id.robot_item).performClick();
        RobotsActivity robots = next(main, RobotsActivity.class);
        ListView list = robots.findViewById(R.id.list);
        // The robot list loads asynchronously; exactly one row is expected, the robot registered
        // above.
        runUntil(() -> list.getAdapter().getCount() == 1, 3000);
        clickRow(list, "问答小助手");
        // Opening the robot's row starts a chat keyed by the robot id, and the robot's nickname
        // ends up in ContactDao's robot table.
        assertEquals("robot-faq", next(robots, ChatActivity.class).userId);
        assertEquals("问答小助手", new ContactDao(robots).getRobotUsers().get("robot-faq").getNick());
    }

    /**
     * Reads the contact list from the server, not a local cache, so it reflects whether the add
     * really reached the server.
     */
    private static java.util.List<String> contactsOf() {
        try {
            return EMClient.getInstance().contactManager().getAllContactsFromServer();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
