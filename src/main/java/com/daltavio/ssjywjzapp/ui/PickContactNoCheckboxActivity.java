/*
 * Contact picker without checkboxes: it lists the AppCache contacts except four special entries,
 * sorted with EaseUserComparator, beside a sidebar index. returnSelectedUser sends the chosen
 * username back under "username" with RESULT_OK and closes the screen; the item click listener is
 * built with this activity.
 */
package com.daltavio.ssjywjzapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.daltavio.ssjywjzapp.AppCache;
import com.daltavio.ssjywjzapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressLint("Registered")
public class PickContactNoCheckboxActivity extends BaseActivity {
	protected EaseContactAdapter adapter;
	private List<EaseUser> contacts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_pick_contact_no_checkbox);

		ListView listView = findViewById(R.id.list);
		EaseSidebar em = findViewById(R.id.sidebar);
		em.setListView(listView);
		contacts = new ArrayList<>();
		// Filled before the adapter is built, and the adapter is given this same list.
		loadContacts();
		adapter = new EaseContactAdapter(this, R.layout.ease_row_contact, contacts);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ContactItemClickListener(this));
	}

	/**
	 * position goes straight to adapter.getItem; no header is added in this file, so list and
	 * adapter positions match.
	 */
	protected void returnSelectedUser(int position) {
		String username = adapter.getItem(position).getUsername();
		setResult(RESULT_OK, new Intent().putExtra("username", username));
		finish();
	}

	/**
	 * Special keys such as "item_new_friends" share the contact map and are skipped, so only real
	 * users are listed; clearing first means a repeat call does not duplicate entries.
	 */
	private void loadContacts() {
		contacts.clear();
		Map<String, EaseUser> users = AppCache.getInstance().getContactList();
		for (Map.Entry<String, EaseUser> entry : users.entrySet())
			if (!entry.getKey().equals("item_new_friends")
					&& !entry.getKey().equals("item_groups")
					&& !entry.getKey().equals("item_chatroom") 
					&& !entry.getKey().equals("item_robots"))
				contacts.add(entry.getValue());
		Collections.sort(contacts, new EaseUserComparator(this));
	}

	@Override
	public void back(View view) {
		finish();
	}
}
