/*
 * Passes the tapped row's position to returnSelectedUser. Subclasses such as
 * ForwardMessageActivity override that method to decide what picking a contact does.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * The tapped contact is the picked one.
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final PickContactNoCheckboxActivity activity;

    ContactItemClickListener(PickContactNoCheckboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.returnSelectedUser(position);
    }
}
