/*
 * Shows groups below three fixed rows: a search bar at position 0, a new-group row at 1 and a
 * public-group row at 2. Data items start at position 3, and getView reads them with
 * getItem(position - 3). getCount adds 3 to match this offset. The search row wires a
 * SearchTextWatcher that filters this adapter and a ClearSearchListener that empties the query.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMGroup;
import com.daltavio.ssjywjzapp.R;

import java.util.List;

public class GroupListAdapter extends ArrayAdapter<EMGroup>{

	private LayoutInflater inflater;
	private String newGroupText;
	private String publicGroupText;

	public GroupListAdapter(Context context, int resource, List<EMGroup> objects) {
		super(context, resource, objects);
		inflater = LayoutInflater.from(context);
		newGroupText = context.getResources().getString(R.string.The_new_group_chat);
		publicGroupText = context.getResources().getString(R.string.add_public_group_chat);
	}
	
	@Override
	public int getViewTypeCount() {
	    // Four types: one for each fixed row and one shared by all group rows, so recycled views
	    // match their layout.
	    return 4;
	}

	@Override
	public int getItemViewType(int position) {
	    // For example, position 0 gives type 0, position 2 gives type 2, and positions 3 and up
	    // give type 3.
	    int type = 1; 
		if (position == 0) {
		    type = 0;
		}else if (position == 1) {
	        type = 1;
	    }else if (position == 2) {
			type = 2;
		}else{
	        type = 3;
	    }
		return type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		if(getItemViewType(position) == 0){
			if (view == null) {
				view = inflater.inflate(R.layout.em_search_bar_with_padding, parent, false);
			}
			EditText query = view.findViewById(R.id.query);
			ImageButton clearSearch = view.findViewById(R.id.search_clear);
			// Typing here runs this adapter's filter through SearchTextWatcher, which also shows
			// or hides the clear button.
			query.addTextChangedListener(new SearchTextWatcher(this, clearSearch));
			clearSearch.setOnClickListener(new ClearSearchListener(this, query));
		}else if(getItemViewType(position) == 1){
			if (view == null) {
				view = inflater.inflate(R.layout.em_row_add_group, parent, false);
			}
			ImageView avatar = view.findViewById(R.id.avatar);
			TextView name = view.findViewById(R.id.name);
			avatar.setImageResource(R.drawable.em_create_group);
			name.setText(newGroupText);


		}else if(getItemViewType(position) == 2) {
			if (view == null) {
				view = inflater.inflate(R.layout.em_row_add_group, parent, false);
			}
			ImageView avatar = view.findViewById(R.id.avatar);
			TextView name = view.findViewById(R.id.name);
			avatar.setImageResource(R.drawable.em_add_public_group);
			name.setText(publicGroupText);
			TextView header = view.findViewById(R.id.header);
			// Only the public-group row makes its header visible. The new-group row uses the same
			// layout without touching the header.
			header.setVisibility(View.VISIBLE);

		}else{
			if (view == null) {
				view = inflater.inflate(R.layout.em_row_group, parent, false);
			}
			TextView name = view.findViewById(R.id.name);
			// Position 3 reads the first group, getItem(0), because of the three fixed rows above
			// it.
			EMGroup group = getItem(position - 3);
			name.setText(group.getGroupName());

		}
		return view;
	}
	
	@Override
	public int getCount() {
		// With 5 groups, the list shows 8 rows.
		return super.getCount() + 3;
	}
}
