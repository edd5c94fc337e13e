/*
 * Lists the signed-in user's groups and rebuilds that list from the group manager each time the
 * screen resumes. Taps go to GroupsItemClickListener, and touches on the list go to
 * HideKeyboardTouchListener.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.GroupListAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;

/**
 * The groups the signed-in user belongs to, below a search bar and the rows that create a group
 * or join a public one; a tap on a group opens its chat.
 */
public class GroupsActivity extends BaseActivity {
    GroupListAdapter groupsAdapter;
    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_groups);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Starts empty; onResume fills it, and onResume always runs after onCreate.
        groupsAdapter = new GroupListAdapter(this, 1, new ArrayList<EMGroup>());
        ListView groupListView = findViewById(R.id.list);
        groupListView.setAdapter(groupsAdapter);
        groupListView.setOnItemClickListener(new GroupsItemClickListener(this));
        groupListView.setOnTouchListener(new HideKeyboardTouchListener(this));
    }

    /** Also after NewGroupActivity, PublicGroupsActivity or a chat return. */
    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        // Clearing first keeps a group from showing twice when the screen resumes again.
        groupsAdapter.clear();
        groupsAdapter.addAll(EMClient.getInstance().groupManager().getAllGroups());
    }
}
