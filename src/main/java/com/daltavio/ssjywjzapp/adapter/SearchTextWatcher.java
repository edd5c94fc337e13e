/*
 * Text watcher for GroupListAdapter's search field. On each text change it runs the adapter's
 * filter with the current text. It shows the clear button while there is text and hides it when
 * the field is empty. The before and after callbacks do nothing.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

class SearchTextWatcher implements TextWatcher{

	final GroupListAdapter adapter;
	final ImageButton clearButton;
	
	SearchTextWatcher(GroupListAdapter adapter, ImageButton clearButton){
		this.adapter = adapter;
        this.clearButton = clearButton;
	}
	
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The filter runs on every change, so clearing the field also refilters with an empty
        // query.
        adapter.getFilter().filter(s);
        if(s.length() > 0){
        	clearButton.setVisibility(View.VISIBLE);
        }else{
        	// INVISIBLE keeps the button's space in the layout, so the search bar does not shift
        	// when text appears.
        	clearButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        
    }

}
