/*
 * Opens ConsultantDisActivity for the tapped contact. It passes the EaseUser's username as userId
 * and its user type as userType.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.easeui.domain.EaseUser;
import com.daltavio.ssjywjzapp.ui.ConsultantDisActivity;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactListFragment fragment;

    ContactItemClickListener(ContactListFragment contactListFragment) {
        fragment = contactListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the fragment's listView, and the position is passed to it
        // unchanged.
        EaseUser user = (EaseUser) fragment.listView.getItemAtPosition(position);
        // A null item means no navigation takes place.
        if (user != null) {
            fragment.startActivity(new Intent(fragment.getActivity(), ConsultantDisActivity.class)
                    .putExtra("userId", user.getUsername())
                    .putExtra("userType", user.getUserType()));
        }
    }
}
