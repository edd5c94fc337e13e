/*
 * Builds the contacts tab on EaseUI's contact list, adding a loading spinner and a header of
 * shortcut rows to its layout. setUpView wires the title bar, taps and long-press menu, registers
 * the contact listener and starts syncContacts. On a worker thread syncContacts pulls the contacts
 * from the IM server, then fills their names and avatars, reporting each stage through
 * ContactLoadCallback and ContactHideCallback. Later contact changes come through
 * ContactRefreshListener, which refreshes the list on the UI thread; onDestroy removes that
 * listener.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.daltavio.ssjywjzapp.AppCache;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.helper.UserInfoHelper;
import com.daltavio.ssjywjzapp.ui.GroupsActivity;
import com.daltavio.ssjywjzapp.ui.NewFriendsMsgActivity;
import com.daltavio.ssjywjzapp.ui.RobotsActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseContactListFragment;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * Contacts tab of MainActivity: the signed-in user's IM contacts, named from the app service, below
 * the rows to the invitations, the groups and the robots. The title-bar button adds a contact, a
 * tap opens the contact's card, a long press deletes it or moves it into the blacklist.
 */
public class ContactListFragment extends EaseContactListFragment {

    /**
     * Item ids of the long-press menu; onContextItemSelected handles only these two and passes any
     * other id to the parent.
     */
    private static final int MENU_DELETE = 1;
    private static final int MENU_BLACKLIST = 2;

    /**
     * Spinner shown while syncContacts runs; the UI-thread callbacks are handed the outcome.
     */
    View loadingView;
    /**
     * One instance for the fragment's lifetime, so the same object is added in setUpView and
     * removed in onDestroy.
     */
    private final ContactRefreshListener contactListener = new ContactRefreshListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's root is taken to be a ViewGroup so views can be inserted into it.
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        loadingView = new ProgressBar(inflater.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Right below the title bar.
        root.addView(loadingView, 1, params);
        // The rows to the invitations, the groups and the robots, right above the contacts.
        View header = inflater.inflate(R.layout.em_contacts_header, root, false);
        // Index childCount - 1 puts the header before the last child; with children title, spinner
        // and list it lands at index 2, between spinner and list.
        root.addView(header, root.getChildCount() - 1);
        // One listener serves all three rows and picks the screen by the view id.
        HeaderClickListener headerListener = new HeaderClickListener();
        header.findViewById(R.id.application_item).setOnClickListener(headerListener);
        header.findViewById(R.id.group_item).setOnClickListener(headerListener);
        header.findViewById(R.id.robot_item).setOnClickListener(headerListener);
        return root;
    }

    @Override
    protected void setUpView() {
        // The right button adds a contact; it is set before the parent's setup runs.
        titleBar.setRightImageResource(R.drawable.ic_add);
        titleBar.setRightLayoutClickListener(new AddContactClickListener(this));
        super.setUpView();
        // The item listener and context menu need listView, which exists only after
        // super.setUpView().
        listView.setOnItemClickListener(new ContactItemClickListener(this));
        // Without registering, a long press opens no menu and the delete and blacklist items never
        // appear.
        registerForContextMenu(listView);
        // Registered here and removed in onDestroy, so the SDK keeps no reference to a destroyed
        // fragment.
        EMClient.getInstance().contactManager().addContactListener(contactListener);
        syncContacts();
    }

    /** Fetches the contacts, then their names and avatars from the app service, off the UI thread. */
    private void syncContacts() {
        // Made visible on the UI thread before the worker starts, so it shows for the whole sync.
        loadingView.setVisibility(View.VISIBLE);
        final ContactLoadCallback loadCallback = new ContactLoadCallback();
        final ContactHideCallback hideCallback = new ContactHideCallback();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getAllContactsFromServer blocks on the network, which is why this runs on a
                    // new thread.
                    loadCallback.onSuccess(EMClient.getInstance().contactManager().getAllContactsFromServer());
                } catch (HyphenateException e) {
                    // A failed fetch stops here, so names are filled only after the contacts are
                    // in.
                    loadCallback.onError(e.getErrorCode(), e.getMessage());
                    return;
                }
                try {
                    // A RuntimeException while filling names and avatars is reported as code -1
                    // with its message.
                    UserInfoHelper.fillUsers(AppCache.getInstance().getContactList());
                    hideCallback.onSuccess();
                } catch (RuntimeException e) {
                    hideCallback.onError(-1, e.getMessage());
                }
            }
        }).start();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, "删除联系人");
        menu.add(Menu.NONE, MENU_BLACKLIST, Menu.NONE, "移入黑名单");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Context-menu selections are offered to each fragment in turn, so other ids, a hidden
        // fragment or menu info of another kind go back to the parent.
        if ((item.getItemId() != MENU_DELETE && item.getItemId() != MENU_BLACKLIST) || isHidden()
                || !(item.getMenuInfo() instanceof AdapterView.AdapterContextMenuInfo)) {
            return super.onContextItemSelected(item);
        }
        int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
        // The position counts the list's own rows, so it maps straight to a contact through
        // getItemAtPosition.
        EaseUser user = (EaseUser) listView.getItemAtPosition(position);
        // Blacklisting needs only the username and returns at once.
        if (item.getItemId() == MENU_BLACKLIST) {
            moveToBlacklist(user.getUsername());
            return true;
        }
        // Not cancellable by touching outside, so it stays until DeleteContactTask ends it.
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.be_removing));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The failure text with ": " appended is handed to the task as a prefix for its error
        // message.
        new Thread(new DeleteContactTask(this, user, dialog, getString(R.string.Removed_from_the_failure) + ": ")).start();
        return true;
    }

    @Override
    public void onDestroy() {
        // Removed before the parent's teardown, matching the registration in setUpView.
        EMClient.getInstance().contactManager().removeContactListener(contactListener);
        super.onDestroy();
    }

    /** Opens the screen of a header row. */
    class HeaderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Any id other than the invitations and groups rows opens the robots screen.
            Class<?> screen = v.getId() == R.id.application_item ? NewFriendsMsgActivity.class
                    : v.getId() == R.id.group_item ? GroupsActivity.class : RobotsActivity.class;
            startActivity(new Intent(getActivity(), screen));
        }
    }

    /** Told on the worker thread whether the contacts came from the IM server. */
    class ContactLoadCallback implements EMValueCallBack<List<String>> {
        final ContactListFragment fragment = ContactListFragment.this;

        @Override
        public void onSuccess(List<String> usernames) {
            if (fragment.getActivity() != null) {
                // Both outcomes run ContactLoadTask straight on this worker thread, told by the
                // flag whether the fetch worked.
                new ContactLoadTask(this, true).run();
            }
        }

        @Override
        public void onError(int error, String errorMsg) {
            if (fragment.getActivity() != null) {
                new ContactLoadTask(this, false).run();
            }
        }
    }

    /** Told on the worker thread when the contacts' names and avatars are in. */
    class ContactHideCallback implements EMCallBack {
        final ContactListFragment fragment = ContactListFragment.this;

        @Override
        public void onSuccess() {
            if (fragment.getActivity() != null) {
                // A detached fragment has no activity to post to, so the outcome is dropped.
                fragment.getActivity().runOnUiThread(new HideProgressTask(this, true));
            }
        }

        @Override
        public void onError(int code, String error) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new HideProgressTask(this, false));
            }
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    }

    /** Shows the contacts again whenever one is added or deleted. */
    class ContactRefreshListener implements EMContactListener {
        final ContactListFragment fragment = ContactListFragment.this;

        private void refreshOnUi() {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new RefreshContactsTask(this));
            }
        }

        @Override
        public void onContactAdded(String username) {
            // Fills names first, so the new contact appears with its name when the list is shown
            // again.
            UserInfoHelper.fillUsers(AppCache.getInstance().getContactList());
            refreshOnUi();
        }

        @Override
        public void onContactDeleted(String username) {
            // Deletion and acceptance only refresh the list; invitations and refusals are ignored.
            refreshOnUi();
        }

        @Override
        public void onContactInvited(String username, String reason) {
        }

        @Override
        public void onContactAgreed(String username) {
            refreshOnUi();
        }

        @Override
        public void onContactRefused(String username) {
        }
    }
}
