/*
 * Click handler that opens AddContactActivity from the contact list fragment, building the Intent
 * from the fragment's host activity and starting it through the fragment.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;
import android.view.View;

import com.daltavio.ssjywjzapp.ui.AddContactActivity;

class AddContactClickListener implements View.OnClickListener {
    final ContactListFragment fragment;

    AddContactClickListener(ContactListFragment contactListFragment) {
        fragment = contactListFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), AddContactActivity.class));
    }
}
