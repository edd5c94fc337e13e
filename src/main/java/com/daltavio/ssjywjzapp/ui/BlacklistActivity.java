/*
 * Shows the chat SDK's blacklist of user names, sorted alphabetically, with each row's avatar and
 * nickname filled in through EaseUserUtils. Long-pressing a row opens a context menu with a remove
 * option. Choosing it looks up the name at the pressed position, shows a progress dialog, and runs
 * BlacklistRemoveTask on a new thread. The top bar's right button is hidden, and back(View) closes
 * the screen.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WxTop;

import java.util.Collections;
import java.util.List;

/**
 * 黑名单列表
 * 
 */
public class BlacklistActivity extends BaseActivity{
	/**
	 * Stays null when the SDK returns no blacklist, in which case the list view gets no adapter.
	 */
	ContactAdapter adapter;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_black_list);

		WxTop wxTop = new WxTop(this);
		wxTop.getTitle().setText("黑名单");
		wxTop.getRight().setVisibility(
				View.GONE);

		ListView listView = findViewById(R.id.list);
		List<String> blackList = EMClient.getInstance().contactManager().getBlackListUsernames();
		if (blackList != null) {
			// Sorts the returned list in place; the adapter wraps this same list, so row order is
			// alphabetical.
			Collections.sort(blackList);
			adapter = new ContactAdapter(this, blackList);
			listView.setAdapter(adapter);
		}
		// The context menu is registered even when no adapter was set.
		registerForContextMenu(listView);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	    super.onCreateContextMenu(menu, v, menuInfo);
		getMenuInflater().inflate(R.menu.em_remove_from_blacklist, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.remove) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			// info.position indexes the adapter's sorted list, so the pressed row maps to the user
			// name shown on it.
			removeFromBlacklist(adapter.getItem(info.position));
			return true;
		}
		return super.onContextItemSelected(item);
	}

	void removeFromBlacklist(final String username) {
		// The dialog and this activity are handed to the task, which runs off the UI thread.
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(getString(R.string.be_removing));
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new BlacklistRemoveTask(this, username, pd)).start();
	}

	public void toGroupDetails(View view){
	}

	public void back(View view) {
		finish();
	}
	
	class ContactAdapter extends ArrayAdapter<String> {

		public ContactAdapter(Context context, List<String> objects) {
			// The resource id is 0 because getView inflates its own row layout rather than relying
			// on ArrayAdapter's.
			super(context, 0, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused as they are; only new rows inflate ease_row_contact.
			if (convertView == null) {
				convertView = View.inflate(getContext(), R.layout.ease_row_contact, null);
			}

			String username = getItem(position);
            TextView nameTextview = convertView.findViewById(R.id.name);
            ImageView avatarImage = convertView.findViewById(R.id.avatar);
			EaseUserUtils.setUserAvatar(getContext(), username, avatarImage);
			EaseUserUtils.setUserNick(username, nameTextview);
			
			return convertView;
		}

	}
	
}
