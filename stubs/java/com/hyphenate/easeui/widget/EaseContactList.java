/**
 * Stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's UI module, not served): plain
 * Android views over the in-memory EMClient stand-in; builds its views in code.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact list with a letter sidebar. Shows the given list (filtered by the last filter text);
 * refresh() shows the list's current content again.
 */
public class EaseContactList extends RelativeLayout {

    protected ListView listView;
    protected EaseSidebar sidebar;
    private List<EaseUser> source = new ArrayList<>();
    private final List<EaseUser> shown = new ArrayList<>();
    private EaseContactAdapter adapter;
    private String query = "";

    public EaseContactList(Context context) {
        this(context, null);
    }

    public EaseContactList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseContactList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sidebar = new EaseSidebar(context);
        LayoutParams side = new LayoutParams((int) (24 * getResources().getDisplayMetrics().density),
                LayoutParams.MATCH_PARENT);
        side.addRule(ALIGN_PARENT_RIGHT);
        addView(sidebar, side);
        sidebar.setListView(listView);
    }

    /** Shows contactList (kept by reference: later changes show on refresh()). */
    public void init(List<EaseUser> contactList) {
        source = contactList;
        adapter = new EaseContactAdapter(getContext(), 0, shown);
        listView.setAdapter(adapter);
        refresh();
    }

    public void refresh() {
        shown.clear();
        for (EaseUser user : source) {
            if (query.isEmpty() || user.getNick().toLowerCase().contains(query)
                    || user.getUsername().toLowerCase().contains(query)) {
                shown.add(user);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Shows only the contacts whose nick or user name contains str (case ignored). */
    public void filter(CharSequence str) {
        query = str == null ? "" : str.toString().trim().toLowerCase();
        refresh();
    }

    public ListView getListView() {
        return listView;
    }
}
