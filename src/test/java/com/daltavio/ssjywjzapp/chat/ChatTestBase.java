/*
 * Signs the test user in before each test, in the three places the app reads: the stored login
 * info, the IM client and AppCache's current user, and logs out after each test. as() briefly
 * switches the IM client to another user to make the other side of a chat act. The rest finds
 * views and rows by their shown text so tests can click and assert without view ids: texts()
 * flattens everything visible, including adapter rows, into one string, rowOf() and find() locate
 * targets, and the click helpers act on them.
 */
package com.daltavio.ssjywjzapp.chat;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.AppCache;
import com.daltavio.ssjywjzapp.AppTestBase;
import com.daltavio.ssjywjzapp.DemoApplication;
import com.daltavio.ssjywjzapp.fragment.MainActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.hyphenate.easeui.widget.EaseTitleBar;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Gen A user 王妈妈 (chat user hx13800000001) signed in as the app keeps it: WXLoginInfo
 * preferences, the IM client's login and AppCache's current user; helpers to drive the chat screens.
 */
public abstract class ChatTestBase extends AppTestBase {
    /**
     * Chat name of the signed-in test user; its digits are the phone saved as login info.
     */
    static final String ME = "hx13800000001";
    /**
     * Second chat user, used as the other side of chats, contacts and groups.
     */
    static final String PEER = "hx13800000002";

    @Before
    public void signIn() {
        // Logging out first means no login left over from an earlier test carries into this one.
        EMClient.getInstance().logout(true);
        // Login info is saved before the IM login so anything reacting to the login already finds
        // this user.
        new WXLoginInfo(DemoApplication.getInstance()).save("1001", "13800000001", ME, 1);
        EMClient.getInstance().login(ME, "secret1", null);
        AppCache.getInstance().setCurrentUserName("13800000001");
    }

    @After
    public void signOut() {
        EMClient.getInstance().logout(true);
    }

    /** Runs action as another chat user, then signs the test user in again. */
    static void as(String user, Runnable action) {
        // The test user is logged out, the other user acts, and then the test user is logged in
        // again with the same password as signIn; the switch is not undone if action throws.
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(user, "pw", null);
        action.run();
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(ME, "secret1", null);
    }

    /** The Gen A main screen, signed in, with the given tab button clicked. */
    static MainActivity mainOnTab(int tabButton) throws InterruptedException {
        // setup() drives the main screen through create, start and resume before its tab is
        // clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tabButton).performClick();
        // The fixed wait gives the chosen tab time to attach and load.
        runUntil(() -> false, 300);
        return main;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        // Looks at every fragment the main screen's support fragment manager holds and returns the
        // first of the type, failing if none is attached.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Hands what child finished with back to the activity that started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        // The child's starting intent goes back as the request, with the child's result code and
        // data, so the parent's result handling runs as if the child had returned.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The position of the first row of list whose texts contain text; fails when none does. */
    static int rowOf(ListView list, String text) {
        // Each row is built fresh from the adapter with no recycled view, so rows count even when
        // the list was never laid out; the match is a substring of the row's joined texts.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    static View rowWith(ListView list, String text) {
        // Returns a newly built row, not the view the list shows, so changes to it do not show on
        // screen.
        return list.getAdapter().getView(rowOf(list, text), null, list);
    }

    static void clickRow(ListView list, String text) {
        int position = rowOf(list, text);
        // The adapter's own item id for that position is passed, as a real tap would.
        list.performItemClick(rowWith(list, text), position, list.getAdapter().getItemId(position));
    }

    /** A context-menu item as chosen on the row of list that shows text. */
    static RoboMenuItem menuItem(int id, ListView list, String text) {
        int position = rowOf(list, text);
        // The info's id is the position itself, not the adapter's item id.
        final AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(
                rowWith(list, text), position, position);
        // The subclass is needed because RoboMenuItem supplies no menu info of its own; screens
        // reading getMenuInfo then see the chosen row.
        return new RoboMenuItem(id) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        };
    }

    /** Clicks the right-hand button of the EaseUI title bar under view. */
    static void clickTitleBarButton(View view) {
        ((ViewGroup) find(view, EaseTitleBar.class)).getChildAt(2).performClick();
    }

    /** The first view of the given type under view, depth first. */
    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search; returns null when nothing matches, so callers fail on the next call
        // they make on the result.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the button under view that shows text; fails when there is none. */
    static void clickButton(View view, String text) {
        if (!click(view, text)) {
            // The message lists every text under view, to show what was there instead.
            throw new AssertionError("no button " + text + " in " + texts(view));
        }
    }

    private static boolean click(View view, String text) {
        // Only an exact text match on a Button counts; the first one in depth-first order is
        // clicked and its performClick result returned.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The texts shown under view, rows of adapter views included. */
    static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        // Texts are joined with "|", so a contains() check can also match across two neighbouring
        // texts.
        return String.join("|", out);
    }

    private static void collect(View view, List<String> out) {
        // Only visible TextViews count; buttons and edit fields are TextViews, so their texts are
        // included.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        // Rows come from the adapter instead of the list's children, so rows that are off screen
        // or not yet laid out are read too.
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), out);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
