/*
 * Changes the second description line when the checkbox is toggled: checked shows
 * join_need_owner_approval and unchecked shows Open_group_members_invited. Only the label changes
 * here; the checkboxes themselves are read when the group is created.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.CompoundButton;

import com.daltavio.ssjywjzapp.R;

class NewGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NewGroupActivity activity;
    NewGroupCheckListener(NewGroupActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.secondDesc.setText(R.string.join_need_owner_approval);
        } else {
            activity.secondDesc.setText(R.string.Open_group_members_invited);
        }

    }
}
