/*
 * Shows every cached contact, sorted by EaseUserComparator, as a multiple-choice list of
 * nicknames, and on save hands back the user names of the checked rows. The contacts list and the
 * adapter's rows share one order, so save can map a checked row position straight back to a
 * contact.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.daltavio.ssjywjzapp.AppCache;
import com.daltavio.ssjywjzapp.R;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks the members of a new group among the contacts; "save" returns their user names in the
 * "newmembers" extra (String[]) with RESULT_OK.
 */
public class GroupPickContactsActivity extends BaseActivity {
    /**
     * Sorted in onCreate and kept in that order; row i of the list is always contacts.get(i).
     */
    private final List<EaseUser> contacts = new ArrayList<EaseUser>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_group_pick_contacts);
        contacts.addAll(AppCache.getInstance().getContactList().values());
        Collections.sort(contacts, new EaseUserComparator(this));
        // Built from the contacts after sorting, so each nickname sits at the same index as its
        // contact.
        List<String> nicks = new ArrayList<String>();
        for (EaseUser user : contacts) {
            nicks.add(user.getNick());
        }
        listView = findViewById(R.id.list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, nicks));
    }

    public void save(View v) {
        List<String> members = new ArrayList<String>();
        // Positions that were never checked read as false, so saving with nothing picked returns
        // an empty array, not null.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < contacts.size(); i++) {
            if (checked.get(i)) {
                members.add(contacts.get(i).getUsername());
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("newmembers", members.toArray(new String[members.size()])));
        finish();
    }
}
