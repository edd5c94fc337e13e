/*
 * Ends PickAtUserActivity with the picked name as its result, which the caller reads from the
 * "username" extra.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.daltavio.ssjywjzapp.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Returns the picked group member's user name ("username"); the owner's first row picks all
 * members. Picking oneself does nothing.
 */
class MemberClickListener implements AdapterView.OnItemClickListener {
    final PickAtUserActivity activity;
    final boolean isOwner;

    MemberClickListener(PickAtUserActivity activity, boolean isOwner) {
        this.activity = activity;
        this.isOwner = isOwner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String username;
        // For the owner, row 0 is the whole-group entry, and the name returned is the all_members
        // string, not a user name.
        if (isOwner && position == 0) {
            username = activity.getString(R.string.all_members);
        } else {
            EaseUser user = (EaseUser) parent.getItemAtPosition(position);
            // Compared by user name with the signed-in account; in that case the screen stays
            // open.
            if (EMClient.getInstance().getCurrentUser().equals(user.getUsername())) {
                return;
            }
            username = user.getUsername();
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("username", username));
        activity.finish();
    }
}
