/**
 * Stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's UI module, not served): plain
 * Android views over the in-memory EMClient stand-in; builds its views in code.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseContactList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Contacts sorted by initial letter, with a search box and letter sidebar. The contacts are those
 * of setContactsMap, else the signed-in user's IM contacts; blacklisted users are left out.
 */
public class EaseContactListFragment extends EaseBaseFragment {

    /** Told when a contact row is clicked. */
    public interface EaseContactListItemClickListener {
        void onListItemClicked(EaseUser user);
    }

    /** Public: the app's helper classes of its subclass read these. */
    public final List<EaseUser> contactList = new ArrayList<>();
    public ListView listView;
    public EaseContactList contactListLayout;
    protected EditText query;
    protected boolean hidden;
    protected Map<String, EaseUser> contactsMap;
    private EaseContactListItemClickListener listItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(context);
        titleBar.setTitle("通讯录");
        root.addView(titleBar);
        query = new EditText(context);
        query.setHint("搜索");
        query.setSingleLine(true);
        root.addView(query);
        contactListLayout = new EaseContactList(context);
        root.addView(contactListLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    protected void initView() {
        listView = contactListLayout.getListView();
    }

    @Override
    protected void setUpView() {
        getContactList();
        contactListLayout.init(contactList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = listView.getItemAtPosition(position);
                if (listItemClickListener != null && item instanceof EaseUser) {
                    listItemClickListener.onListItemClicked((EaseUser) item);
                }
            }
        });
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contactListLayout.filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setContactsMap(Map<String, EaseUser> contactsMap) {
        this.contactsMap = contactsMap;
    }

    public void setContactListItemClickListener(EaseContactListItemClickListener listener) {
        listItemClickListener = listener;
    }

    /** Refills contactList: by initial letter ("#" last), then nick. */
    protected void getContactList() {
        contactList.clear();
        List<String> blackList = EMClient.getInstance().contactManager().getBlackListUsernames();
        Collection<EaseUser> users;
        if (contactsMap != null) {
            users = contactsMap.values();
        } else {
            // With no map set, this stub asks the contact manager for the user's contacts. The
            // EaseUI fragment lists no contacts until setContactsMap is called.
            users = new ArrayList<>();
            try {
                for (String username : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
                    users.add(EaseUserUtils.getUserInfo(username));
                }
            } catch (HyphenateException e) {
                // nobody signed in: no contacts
            }
        }
        for (EaseUser user : users) {
            if (!blackList.contains(user.getUsername())) {
                contactList.add(user);
            }
        }
        Collections.sort(contactList, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser a, EaseUser b) {
                String la = a.getInitialLetter();
                String lb = b.getInitialLetter();
                if (!la.equals(lb)) {
                    return "#".equals(la) ? 1 : "#".equals(lb) ? -1 : la.compareTo(lb);
                }
                return a.getNick().compareTo(b.getNick());
            }
        });
    }

    /** Blacklists username on a worker thread, then says so and shows the contacts without them. */
    protected void moveToBlacklist(final String username) {
        final Context context = getActivity().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = "已移入黑名单";
                try {
                    EMClient.getInstance().contactManager().addUserToBlackList(username, false);
                } catch (HyphenateException e) {
                    text = "移入黑名单失败: " + e.getMessage();
                }
                final String result = text;
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                        refresh();
                    }
                });
            }
        }).start();
    }

    /** Reloads the contacts and shows them again (on the main thread). */
    public void refresh() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (contactListLayout == null) {
                    return;
                }
                getContactList();
                contactListLayout.refresh();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            refresh();
        }
    }
}
