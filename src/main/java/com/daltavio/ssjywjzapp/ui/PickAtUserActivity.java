/*
 * Lets the user pick a group member. The group id comes from the Intent; each member is looked up
 * with EaseUserUtils, sorted with EaseUserComparator and shown beside a sidebar index. The group
 * owner also gets an all-members header row, and MemberClickListener is told whether that header
 * exists.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.adapter.ContactListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PickAtUserActivity extends BaseActivity{
	ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_at_user);
        String groupId = getIntent().getStringExtra("groupId");
        // The groupId extra must name a group the client has already loaded, because group is
        // dereferenced below without a check.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        EaseSidebar sidebar = findViewById(R.id.sidebar);
        listView = findViewById(R.id.list);
        sidebar.setListView(listView);  
        List<String> members = group.getMembers();
		List<EaseUser> contactList = new ArrayList<>();
		for(String username : members)
			contactList.add(EaseUserUtils.getUserInfo(username));
		// sorting everyone by their first letter
        Collections.sort(contactList, new EaseUserComparator(this));
        // you can check whether you are owner of this group
        boolean isCurrentOwner = EMClient.getInstance().getCurrentUser().equals(group.getOwner());
        // The header is added before setAdapter, which older Android versions require. It takes
        // list position 0, so member positions shift by one only for the owner.
        if(isCurrentOwner)
              addAllMembersHeader();
        listView.setAdapter(new MemberPickAdapter(this, 0, contactList));
        listView.setOnItemClickListener(new MemberClickListener(this, isCurrentOwner));
    }
	/**
	 * Adds nothing to ContactListAdapter.
	 */
	private class MemberPickAdapter extends ContactListAdapter {

		public MemberPickAdapter(Context context, int resource, List<EaseUser> objects) {
			super(context, resource, objects);
		}
	}
	private void addAllMembersHeader(){
        // Inflated against the list with attachToRoot false, so the row gets list layout
        // parameters and is attached only through addHeaderView.
        View view = LayoutInflater.from(this).inflate(R.layout.ease_row_contact, listView, false);
        ImageView avatar = view.findViewById(R.id.avatar);
        TextView textView = view.findViewById(R.id.name);
		textView.setText(getString(R.string.all_members));
        avatar.setImageResource(R.drawable.ease_groups_icon);
        listView.addHeaderView(view);
    }

	@Override
	public void back(View v){
		finish();
	}
}
