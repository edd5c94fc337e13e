/*
 * Opens a chat with the tapped robot: the row's item is cast to RobotUser, and its username is
 * passed to ChatActivity under the "userId" extra.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.daltavio.ssjywjzapp.domain.RobotUser;

class RobotItemClickListener implements AdapterView.OnItemClickListener {
    final RobotsActivity activity;

    RobotItemClickListener(RobotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold RobotUser items, or this cast throws ClassCastException.
        RobotUser robot = (RobotUser) parent.getItemAtPosition(position);
        Intent i = new Intent();
        i.setClass(activity, ChatActivity.class);
        i.putExtra("userId", robot.getUsername());
        activity.startActivity(i);
    }
}
