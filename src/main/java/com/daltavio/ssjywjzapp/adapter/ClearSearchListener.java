/*
 * Click handler for the clear button of GroupListAdapter's search row. It empties the EditText it
 * was built with, so a text watcher on that field, such as SearchTextWatcher, receives the empty
 * text.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.view.View;
import android.widget.EditText;

class ClearSearchListener implements View.OnClickListener{

	final GroupListAdapter adapter;
	final EditText searchText;
	
	ClearSearchListener(GroupListAdapter adapter, EditText searchText){
		this.adapter = adapter;
		this.searchText = searchText;
	}

	@Override
	public void onClick(View v) {
		searchText.getText().clear();
	}
	
}
